/*
 * Serializable pair of Long bounds; Unspecified sets both ends to -1.
 */
package ru.quamevan.miratra.render

import kotlinx.serialization.Serializable

@Serializable
data class ViewerRange(
    val from: Long,
    val to: Long
) {
    companion object {
        val Unspecified = ViewerRange(-1, -1)
    }
}
