package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A navigation child that draws itself; MainContent draws the active one with the full-size
 * modifier.
 */
interface ComposableComponent {
    @Composable
    fun Content(modifier: Modifier)
}
