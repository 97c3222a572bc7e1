/*
 * Holds one serializable configuration option: its key, value type, GUI layout, numeric bounds,
 * mode, default and enum choices, plus two label getters that fall back to each other.
 */
package ru.quamevan.miratra.slic3r

import kotlinx.serialization.Serializable

@Serializable
data class ConfigOptionDef(
    val key: String,
    val type: ConfigOptionType = ConfigOptionType.NONE,
    val guiType: GUIType,
    val label: String,
    val fullLabel: String,
    val printerTechnology: PrinterTechnology? = PrinterTechnology.UNKNOWN,
    val category: String,
    val tooltip: String,
    val sidetext: String,
    val multiline: Boolean,
    val fullWidth: Boolean,
    val readonly: Boolean = false,
    val height: Int = -1,
    val width: Int = -1,
    val min: Float = -Float.MAX_VALUE,
    val max: Float = Float.MAX_VALUE,
    val mode: ConfigOptionMode = ConfigOptionMode.SIMPLE,
    val nullable: Boolean = false,
    val defaultValue: String? = null,
    val enumLabels: List<String> = emptyList(),
    val enumValues: List<String> = emptyList()
) {
    /**
     * Uses label unless it is empty or only whitespace, in which case fullLabel is returned as is.
     */
    val defaultLabelOrFullLabel: String
        get() = label.ifBlank { fullLabel }

    /**
     * The reverse order: fullLabel unless blank, else label, so a blank pair still yields a blank
     * string.
     */
    val fullLabelOrDefaultLabel: String
        get() = fullLabel.ifBlank { label }
}
