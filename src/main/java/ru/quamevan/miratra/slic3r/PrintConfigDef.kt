/*
 * Holds the serializable list of option definitions, and in its companion the loaded instance and
 * a key lookup map. ResolveMap must be assigned before get is called, and get throws
 * OptionNotFoundException for an unknown key.
 */
package ru.quamevan.miratra.slic3r

import kotlinx.serialization.Serializable

@Serializable
data class PrintConfigDef(
    val items: List<ConfigOptionDef>,
) {
    companion object {
        lateinit var Instance: PrintConfigDef
        lateinit var ResolveMap: Map<String, ConfigOptionDef>

        operator fun get(key: String): ConfigOptionDef {
            return ResolveMap[key] ?: throw OptionNotFoundException(key)
        }

        val SKIP_DEFAULT_OPTIONS = listOf(
            "tilt_up_initial_speed",
            "tilt_up_finish_speed",
            "tilt_down_initial_speed",
            "tilt_down_finish_speed",
            "tower_speed",
        )
    }

    class OptionNotFoundException(key: String) : Exception("Key $key not found")
}
