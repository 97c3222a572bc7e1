package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A navigation stack child that draws itself.
 */
interface ComposableComponent {
    @Composable
    fun Content(modifier: Modifier)
}
