/*
 * Selectable paint modes, including sixteen consecutive extruder entries.
 */
package ru.quamevan.miratra.ui

enum class PaintMode {
    Enforce,
    Block,
    Erase,
    FuzzySkin,
    Extruder1,
    Extruder2,
    Extruder3,
    Extruder4,
    Extruder5,
    Extruder6,
    Extruder7,
    Extruder8,
    Extruder9,
    Extruder10,
    Extruder11,
    Extruder12,
    Extruder13,
    Extruder14,
    Extruder15,
    Extruder16;

    companion object {
        /**
         * The index is zero-based: 0 gives Extruder1 and 15 gives Extruder16, while 16 falls past
         * the last entry.
         */
        fun extruder(index: Int) = entries[Extruder1.ordinal + index]
    }
}
