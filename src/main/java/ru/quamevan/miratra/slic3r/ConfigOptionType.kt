package ru.quamevan.miratra.slic3r

/**
 * The engine's option value types; the names are those the option definitions carry.
 */
enum class ConfigOptionType {
    NONE,
    FLOAT,
    FLOATS,
    INT,
    INTS,
    STRING,
    STRINGS,
    PERCENT,
    PERCENTS,
    FLOAT_OR_PERCENT,
    FLOATS_OR_PERCENTS,
    POINT,
    POINTS,
    POINT3,
    BOOL,
    BOOLS,
    ENUM,
}
