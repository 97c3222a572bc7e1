package ru.quamevan.miratra.slic3r

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * One named section of a config bundle with its raw "key = value" pairs.
 */
data class ConfigObject(
    val name: String,
    val values: Map<String, String>,
) {
    val title: String
        get() = name

    /**
     * Picked by the user in a list of profiles.
     */
    var checked by mutableStateOf(false)

    var thumbnailUrl: String? = null

    /**
     * The values as "key = value" lines, the form the engine reads.
     */
    fun serialize(): String = buildString { serializeObjectValues(this@ConfigObject) }
}
