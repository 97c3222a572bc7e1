/*
 * A screen component that takes its Decompose context by delegation and draws nothing in its
 * content.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.arkivanov.decompose.ComponentContext

import ru.quamevan.miratra.ui.ComposableComponent

class DummyScreenComponent(ctx: ComponentContext) : ComponentContext by ctx, ComposableComponent {

    /**
     * The body is empty, so the given modifier goes unused.
     */
    @Composable
    override fun Content(modifier: Modifier) {
    }

}
