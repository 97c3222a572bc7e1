/*
 * Decompose component that takes its lifecycle context from the supplied one and draws AboutScreen
 * as its content.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.arkivanov.decompose.ComponentContext

import ru.quamevan.miratra.ui.ComposableComponent

class AboutScreenComponent(ctx: ComponentContext) : ComponentContext by ctx, ComposableComponent {
    @Composable
    override fun Content(modifier: Modifier) = AboutScreen()
}
