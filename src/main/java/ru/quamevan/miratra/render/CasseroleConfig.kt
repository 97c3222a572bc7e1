/*
 * Holds casserole settings for kotlinx.serialization; maxGeometrySize is stored under the key
 * size_limit.
 */
package ru.quamevan.miratra.render

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only layers may be missing when decoding, and it then stays null.
 */
@Serializable
data class CasseroleConfig(
    val layers: ViewerRange? = null,
    val roles: Long,
    @SerialName("size_limit")
    val maxGeometrySize: Long
)
