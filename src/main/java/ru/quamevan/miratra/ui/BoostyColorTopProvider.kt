package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Composable callable that returns the current theme's boostyColorTop color.
 */
object BoostyColorTopProvider {
    @Composable
    operator fun invoke(): Color {
        return theme.boostyColorTop
    }
}
