package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Composable callable that returns the current theme's telegram color.
 */
object TelegramColorProvider {
    @Composable
    operator fun invoke(): Color {
        return theme.telegram
    }
}
