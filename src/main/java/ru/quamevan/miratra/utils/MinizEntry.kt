/*
 * Serializable record of one archive entry; @SerialName maps the snake_case keys onto the Kotlin
 * properties.
 */
package ru.quamevan.miratra.utils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MinizEntry(
    val filename: String,
    @SerialName("is_directory")
    val isDirectory: Boolean,
    @SerialName("uncompressed_size")
    val uncompressedSize: Long,
    val crc32: Long
)
