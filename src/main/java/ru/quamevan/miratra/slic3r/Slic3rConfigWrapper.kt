/*
 * Parses, edits and rewrites INI-style slic3r config bundles, and supplies the composable default
 * profiles for a custom setup. Text comes in through the secondary constructor, which groups
 * key=value lines under bracketed headers into ConfigObjects. It goes back out through serialize,
 * which writes the same layout, and copy relies on that round trip. List values go through
 * splitSlic3r and joinSlic3r, which use ';' with quoting for string-like options and ','
 * otherwise. buildCurrentConfig merges the profiles chosen in the presets section into one flat
 * map.
 */
package ru.quamevan.miratra.slic3r

import androidx.compose.runtime.Composable

import org.jetbrains.compose.resources.stringResource

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.introCustomProfileFilamentName
import miratra.composeapp.generated.resources.introCustomProfileName

/**
 * Matches a whole header such as "[printer:My Printer]". The lazy groups capture the type key
 * before the first ':' and the rest as the name, so "[a:b:c]" gives "a" and "b:c".
 */
val presetRegex = Regex("\\[(.*?):(.*?)]")

@Composable
fun createCustomPrinterProfile(): ConfigObject {
    return ConfigObject(
        name = stringResource(Res.string.introCustomProfileName),
        values =
            mutableMapOf<String, String>().also {
                it["printer_technology"] = "FFF"
                // Corner points as XxY pairs separated by ',', here a 200 by 200 square.
                it["bed_shape"] = "0x0,200x0,200x200,0x200"
                it["gcode_type"] = "regular"
                it["use_relative_e_distances"] = "0"
                it["gcode_flavor"] = "marlin"
                it["max_print_height"] = "200"
                it["min_layer_height"] = "0.15"
                it["max_layer_height"] = "0.30"
                it["layer_height"] = "0.2"
                it["nozzle_diameter"] = "0.4"
                it["z_offset"] = "0"
                it["retract_length"] = "0.5"
                it["retract_speed"] = "30"
                it["deretract_speed"] = "30"
                it["retract_before_travel"] = "2"
                it["machine_limits_usage"] = "time_estimate_only"
                it["machine_max_acceleration_e"] = "5000"
                it["machine_max_acceleration_extruding"] = "500"
                it["machine_max_acceleration_retracting"] = "1000"
                it["machine_max_acceleration_travel"] = "500"
                it["machine_max_acceleration_x"] = "500"
                it["machine_max_acceleration_y"] = "500"
                it["machine_max_acceleration_z"] = "100"
                it["machine_max_feedrate_e"] = "60"
                it["machine_max_feedrate_x"] = "500"
                it["machine_max_feedrate_y"] = "500"
                it["machine_max_feedrate_z"] = "10"
                it["machine_max_jerk_e"] = "5"
                it["machine_max_jerk_x"] = "8"
                it["machine_max_jerk_y"] = "8"
                it["machine_max_jerk_z"] = "0.4"
                it["machine_min_extruding_rate"] = "0"
                it["machine_min_travel_rate"] = "0"
                // Each line break is stored as a backslash followed by n, the escaped form
                // serializeObjectValues writes, so the text stays on one INI line. The {…}
                // placeholders are kept as plain text here.
                it["start_gcode"] =
                    "G90 ; use absolute coordinates\\nM83 ; extruder relative mode\\n" +
                    "M104 S{is_nil(idle_temperature[0]) ? 150 : idle_temperature[0]} ; set temporary nozzle temp to prevent oozing during homing\\n" +
                    "M140 S{first_layer_bed_temperature[0]} ; set final bed temp\\n" +
                    "G4 S30 ; allow partial nozzle warmup\\nG28 ; home all axis\\nG1 Z50 F240\\n" +
                    "G1 X2.0 Y10 F3000\\nM104 S{first_layer_temperature[0]} ; set final nozzle temp\\n" +
                    "M190 S{first_layer_bed_temperature[0]} ; wait for bed temp to stabilize\\n" +
                    "M109 S{first_layer_temperature[0]} ; wait for nozzle temp to stabilize\\nG1 Z0.28 F240\\n" +
                    "G92 E0\\nG1 X2.0 Y140 E10 F1500 ; prime the nozzle\\nG1 X2.3 Y140 F5000\\n" +
                    "G92 E0\\nG1 X2.3 Y10 E10 F1200 ; prime the nozzle\\nG92 E0"
                // Uses the same escaped form as start_gcode; each {if} block raises the head only
                // while max_layer_z leaves room below max_print_height.
                it["end_gcode"] =
                    "{if max_layer_z < max_print_height}G1 Z{z_offset+min(max_layer_z+2, max_print_height)} F600 ; Move print head up{endif}\\n" +
                    "G1 X5 Y{print_bed_max[1]*0.85} F{travel_speed*60} ; present print\\n" +
                    "{if max_layer_z < max_print_height-10}G1 Z{z_offset+min(max_layer_z+70, max_print_height-10)} F600 ; Move print head further up{endif}\\n" +
                    "{if max_layer_z < max_print_height*0.6}G1 Z{max_print_height*0.6} F600 ; Move print head further up{endif}\\n" +
                    "M140 S0 ; turn off heatbed\\nM104 S0 ; turn off temperature\\nM107 ; turn off fan\\nM84 X Y E ; disable motors"
            },
    )
}

@Composable
fun createCustomFilamentProfile(): ConfigObject {
    return ConfigObject(
        name = stringResource(Res.string.introCustomProfileFilamentName),
        values =
            mutableMapOf<String, String>().also {
                it["first_layer_bed_temperature"] = "60"
                it["bed_temperature"] = "60"
                it["first_layer_temperature"] = "210"
                it["temperature"] = "210"
                it["filament_type"] = "PLA"
                it["slowdown_below_layer_time"] = "8"
                it["cooling"] = "1"
                it["fan_always_on"] = "1"
                it["fan_below_layer_time"] = "20"
                it["idle_temperature"] = "150"
            },
    )
}

@Composable
fun createCustomPrintProfile(): ConfigObject {
    return ConfigObject(
        name = stringResource(Res.string.introCustomProfileName),
        values = mutableMapOf(),
    )
}

/**
 * Writes one "key = value" line per entry, in map order, turning real line breaks into a backslash
 * and n. The constructor does not undo this escape, so values read back keep the backslash-n form.
 */
internal fun StringBuilder.serializeObjectValues(cfg: ConfigObject) {
    for ((key, value) in cfg.values) {
        val escapedValue = value.replace("\n", "\\n")
        appendLine("$key = $escapedValue")
    }
}

/**
 * Example: say "hi" becomes "say \"hi\"" with the outer quotes added. Line breaks are escaped
 * before quotes.
 */
fun String.boxSlic3rString(): String {
    return "\"" + replace("\n", "\\n").replace("\"", "\\\"") + "\""
}

/**
 * Strips one pair of surrounding quotes only when both are present and the length is at least 2,
 * so a lone '"' is kept. Unquoted input is still unescaped.
 */
fun String.unboxSlic3rString(): String {
    var string = this
    if (string.length >= 2 && string.startsWith("\"") && string.endsWith("\"")) {
        string = string.substring(1, string.length - 1)
    }

    return string.replace("\\n", "\n").replace("\\\"", "\"")
}

// Each item is either a quoted value or a run of non-';' characters, terminated by ';' or line end
private val splitRegex = Regex("(?:\"(.*?)\"|([^;]+))(?:;|\$)", RegexOption.MULTILINE)

/**
 * Uses the ';' form for STRINGS options and the machine-limit keys listed here, and ',' for every
 * other option. joinSlic3r(def) applies the same test, so splitting and joining one option agree.
 */
fun String.splitSlic3r(def: ConfigOptionDef): List<String> {
    return splitSlic3r(
        def.type == ConfigOptionType.STRINGS ||
            def.key.startsWith("machine_max_acceleration_") ||
            def.key.startsWith("machine_max_jerk_") ||
            def.key == "machine_min_extruding_rate" ||
            def.key == "machine_min_travel_rate",
    )
}

/**
 * Example in the ';' form: a;"b;c";d yields [a, b;c, d] with the quotes removed.
 */
fun String.splitSlic3r(strings: Boolean): List<String> {
    return if (strings) {
        // Returned early because findAll finds no item in "", so an empty value still gives one
        // empty item, just as split(",") does.
        if (this.isEmpty()) {
            return listOf(this)
        }

        splitRegex.findAll(this)
            .map {
                // Group 1 is the quoted content and group 2 the unquoted run. An unmatched group
                // reads as "", so a blank quoted item falls back to group 2 and also comes out as
                // "".
                it.groupValues[1].ifBlank {
                    it.groupValues[2]
                }
            }
            .toList()
    } else {
        // A plain comma split keeps empty items: "1,,2" gives [1, , 2].
        split(",")
    }
}

/**
 * Uses the same option test as splitSlic3r(def), so values written here split back into the same
 * items.
 */
fun List<String>.joinSlic3r(def: ConfigOptionDef): String {
    return joinSlic3r(
        def.type == ConfigOptionType.STRINGS ||
            def.key.startsWith("machine_max_acceleration_") ||
            def.key.startsWith("machine_max_jerk_") ||
            def.key == "machine_min_extruding_rate" ||
            def.key == "machine_min_travel_rate",
    )
}

fun List<String>.joinSlic3r(strings: Boolean): String {
    // Technically, we must check every string for " occurrence
    return if (strings) {
        // Example: [a, b] gives a;b. An empty item or one holding ';' (unless already quoted) is
        // quoted, so it reads back as one item.
        joinToString(";") { if (it.isEmpty() || (';' in it && !it.startsWith("\""))) "\"$it\"" else it }
    } else {
        // Example: [0.4, 0.6] gives 0.4,0.6.
        joinToString(",")
    }
}

/**
 * A config bundle (slic3r.ini or a vendor's .ini): its [vendor] and [presets] sections and the
 * "[type:name]" profiles of each ConfigType.
 */
class Slic3rConfigWrapper() {
    /**
     * Set from the [vendor] section. It stays null when there is none, and serialize then writes
     * no such section.
     */
    var vendor: ConfigObject? = null
    /**
     * Maps each ConfigType key to the chosen profile name; buildCurrentConfig reads it and
     * serialize writes it last.
     */
    var presets: ConfigObject? = null
    /**
     * Creates one list per ConfigType up front, so the !! in getList cannot fail. The map keeps
     * ConfigType.entries order, which fixes the section order in serialize.
     */
    private val lists = ConfigType.entries.associateWith { mutableListOf<ConfigObject>() }

    /**
     * A trimmed line wrapped in brackets starts a section. Other non-empty lines containing '='
     * and not starting with '#' or ';' add a key. Lines before the first header are dropped.
     */
    constructor(text: String) : this() {
        var section: String? = null
        var values = mutableMapOf<String, String>()
        // Stores the collected values under the current section. A type key that matches no
        // ConfigType, or any other bracketed name, is discarded, and a second [vendor] or
        // [presets] replaces the first.
        fun flush() {
            val name = section ?: return
            val match = presetRegex.matchEntire(name)
            if (match != null) {
                val type = ConfigType.entries.firstOrNull { it.key == match.groupValues[1] }
                // Profiles are appended in text order, so two sections with the same title are
                // both kept, unlike import.
                type?.let { lists[it]!! += ConfigObject(match.groupValues[2], values) }
            } else when (name) {
                "[vendor]" -> vendor = ConfigObject("", values)
                "[presets]" -> presets = ConfigObject("", values)
            }
        }
        for (raw in text.lines()) {
            val line = raw.trim()
            if (line.startsWith("[") && line.endsWith("]")) {
                flush()
                section = line
                // A new map is needed because the previous one now belongs to the stored
                // ConfigObject.
                values = mutableMapOf()
            } else if (line.isNotEmpty() && !line.startsWith("#") && !line.startsWith(";") && line.contains('=')) {
                // Splits at the first '=': "a = b = c" stores a -> "b = c".
                values[line.substringBefore('=').trim()] = line.substringAfter('=').trim()
            }
        }
        // Stores the last section, since no later header triggers it.
        flush()
    }

    /**
     * Returns the live list, so edits made through it change what serialize writes.
     */
    fun getList(type: ConfigType): MutableList<ConfigObject> = lists[type]!!

    /**
     * Adds the profile, replacing one of the same type and title.
     */
    fun import(type: ConfigType, obj: ConfigObject) {
        val list = getList(type)
        // The title match is exact, and only the first match is replaced.
        val index = list.indexOfFirst { it.title == obj.title }
        if (index != -1) list[index] = obj else list += obj
    }

    /**
     * Makes the copy by writing and re-parsing the text, so it carries only what serialize writes
     * and the constructor reads back.
     */
    fun copy(): Slic3rConfigWrapper = Slic3rConfigWrapper(serialize())

    /**
     * The selected filament, print and printer merged in that order, each overridden by the
     * matching map of unsaved values.
     */
    fun buildCurrentConfig(memory: List<Map<String, String>>): ConfigObject {
        // memory needs at least three maps: 0 for filament, 1 for print, 2 for printer. Fewer
        // throws IndexOutOfBoundsException.
        val values = mutableMapOf<String, String>()
        // Later additions win on a shared key. Example: the filament sets temperature=210 and
        // memory[2] holds temperature=215, so the result keeps 215.
        listOf(ConfigType.FILAMENT, ConfigType.PRINT, ConfigType.PRINTER).forEachIndexed { i, type ->
            val list = getList(type)
            // The chosen name may be quoted, so it is unboxed before matching titles. With no
            // presets or no match, the first profile of that type is used, and an empty list adds
            // nothing.
            val selected = presets?.values?.get(type.key)?.unboxSlic3rString()
            (list.firstOrNull { it.title == selected } ?: list.firstOrNull())?.let { values += it.values }
            values += memory[i]
        }
        return ConfigObject("", values)
    }

    /**
     * Writes [vendor] first, then every profile grouped by type in ConfigType order, then
     * [presets] last with no trailing blank line; the constructor reads this layout back.
     */
    fun serialize(): String = buildString {
        vendor?.let {
            appendLine("[vendor]")
            serializeObjectValues(it)
            appendLine()
        }
        for ((type, list) in lists) {
            for (obj in list) {
                // Built from the type key and title, so presetRegex splits it back at the first
                // ':'.
                appendLine("[${type.key}:${obj.title}]")
                serializeObjectValues(obj)
                appendLine()
            }
        }
        presets?.let {
            appendLine("[presets]")
            serializeObjectValues(it)
        }
    }
}
