package ru.quamevan.miratra.slic3r

/**
 * The kinds of section in a config bundle; key is the section prefix, as in "[print:Name]", and
 * the key of the selected profile in "[presets]".
 */
enum class ConfigType(val key: String) {
    PRINT("print"),
    FILAMENT("filament"),
    PRINTER("printer"),
    PRINTER_MODEL("printer_model"),
}
