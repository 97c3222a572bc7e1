/*
 * Enumerates printer technologies: FFF, SLA, and the UNKNOWN and ANY markers.
 */
package ru.quamevan.miratra.slic3r

enum class PrinterTechnology {
    FFF,
    SLA,
    UNKNOWN,
    ANY
}
