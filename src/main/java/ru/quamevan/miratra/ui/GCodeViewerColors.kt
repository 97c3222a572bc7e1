/*
 * Holds one color per extrusion role for the G-code viewer, with defaults given as ARGB hex
 * values, and maps a numeric role index to its color.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.graphics.Color

/**
 * As a data class, any single color can be overridden with copy() while the others keep their
 * defaults.
 */
data class GCodeViewerColors(
    val none: Color = Color(0xFFE6B3B3),
    val perimeter: Color = Color(0xFFFFE64D),
    val externalPerimeter: Color = Color(0xFFFF7D38),
    val overhangPerimeter: Color = Color(0xFF1F1FFF),
    val internalInfill: Color = Color(0xFFB03029),
    val solidInfill: Color = Color(0xFF9654CC),
    val topSolidInfill: Color = Color(0xFFF04040),
    val ironing: Color = Color(0xFFFF8C69),
    val bridgeInfill: Color = Color(0xFF4D80BA),
    val gapFill: Color = Color.White,
    val skirt: Color = Color(0xFF00876E),
    val supportMaterial: Color = Color(0xFF00FF00),
    val supportMaterialInterface: Color = Color(0xFF008000),
    val wipeTower: Color = Color(0xFFB3E3AB),
    val custom: Color = Color(0xFF5ED194)
) {
    // Maps an extrusion role index to its color; unknown indices fall back to custom
    fun get(index: Int): Color {
        // Indices 0 to 13 follow the constructor parameter order, so get(4) gives internalInfill,
        // while get(14) or get(-1) both return custom.
        return when (index) {
            0 -> none
            1 -> perimeter
            2 -> externalPerimeter
            3 -> overhangPerimeter
            4 -> internalInfill
            5 -> solidInfill
            6 -> topSolidInfill
            7 -> ironing
            8 -> bridgeInfill
            9 -> gapFill
            10 -> skirt
            11 -> supportMaterial
            12 -> supportMaterialInterface
            13 -> wipeTower
            else -> custom
        }
    }
}
