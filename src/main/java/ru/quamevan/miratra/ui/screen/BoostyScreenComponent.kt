/*
 * Wraps BoostyScreen as a Decompose component, delegating ComponentContext to the given ctx and
 * drawing the screen as its content.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.ComponentContext
import ru.quamevan.miratra.ui.ComposableComponent

class BoostyScreenComponent(ctx: ComponentContext) : ComponentContext by ctx, ComposableComponent {
    @Composable
    override fun Content(modifier: Modifier) {
        BoostyScreen()
    }
}
