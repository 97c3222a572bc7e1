/*
 * Serializable pair of a used count and a maximum count.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
data class ModelsRemainingCount(
    val used: Int,
    val max: Int
)
