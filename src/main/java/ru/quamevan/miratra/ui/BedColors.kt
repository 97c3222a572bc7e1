/*
 * Default colors for the bed view: an opaque base fill plus translucent grid and contour lines.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.graphics.Color

data class BedColors(
    val default: Color = Color(0xFF404040),
    val gridlines: Color = Color(0x99E5E5E5),
    val contourlines: Color = Color(0x80FFFFFF)
)
