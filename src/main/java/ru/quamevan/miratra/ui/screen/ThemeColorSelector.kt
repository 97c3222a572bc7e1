/*
 * Maps an int to a theme color: 1 selects surface, and any other value, including 0, selects
 * accent.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.ui.graphics.Color
import ru.quamevan.miratra.ui.BeamTheme

private class ThemeColorSelector(private val theme: BeamTheme) : (Int) -> Color {

    override fun invoke(value: Int): Color {
        return when (value) {
            1 -> theme.surface
            else -> theme.accent
        }
    }
}
