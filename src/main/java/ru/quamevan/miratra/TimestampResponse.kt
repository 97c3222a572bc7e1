/*
 * Decodes one required Long timestamp; decoding fails if the key is absent.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
data class TimestampResponse(
    val timestamp: Long,
)
