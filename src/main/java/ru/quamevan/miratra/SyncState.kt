/*
 * Carries usedSize and maxSize, both required when decoding; a missing lastUpdatedDate defaults to
 * zero.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
data class SyncState(
    val lastUpdatedDate: Long = 0,
    val usedSize: Long,
    val maxSize: Long
)
