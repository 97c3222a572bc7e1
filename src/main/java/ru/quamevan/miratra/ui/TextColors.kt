/*
 * Groups a theme's text colors, defaulting to the light-theme values.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.graphics.Color

data class TextColors(
    val primary: Color = Color.Black,
    val secondary: Color = Color.Black.copy(alpha = 0.6f),
    val onAccent: Color = Color.White,
    val negative: Color = Color(0xffff464a),
)
