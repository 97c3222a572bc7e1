package ru.quamevan.miratra.slic3r

/**
 * How much experience an option asks for, from the simplest to the expert ones.
 */
enum class ConfigOptionMode {
    SIMPLE,
    ADVANCED,
    EXPERT,
}
