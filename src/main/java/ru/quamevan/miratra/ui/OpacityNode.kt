/*
 * Layout modifier node that dims its content while it is pressed. It collects press interactions
 * from the given source, snaps the alpha to 0.25 on press and springs it back to 1 on release or
 * cancel. The alpha is applied in the placement layer, so only that layer changes while it
 * animates.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance

class OpacityNode(
    private val interactionSource: InteractionSource
) : Modifier.Node(),
    DelegatableNode,
    LayoutModifierNode {
    val animatedAlpha: Animatable<Float, AnimationVector1D> = Animatable(1f)
    var pressJob: Job? = null

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)

        return layout(placeable.width, placeable.height) {
            // The animated value is read inside the layer block, so the layer updates as it
            // changes without the content being measured again.
            placeable.placeWithLayer(0, 0) {
                alpha *= animatedAlpha.value
            }
        }
    }

    override val shouldAutoInvalidate: Boolean = false

    override fun onAttach() {
        super.onAttach()

        coroutineScope.launch {
            interactionSource.interactions.filterIsInstance<PressInteraction>().collect { interaction ->
                pressJob?.cancel()
                pressJob = coroutineScope.launch {
                    when (interaction) {
                        is PressInteraction.Press -> {
                            animatedAlpha.snapTo(.25f)
                        }

                        is PressInteraction.Release, is PressInteraction.Cancel -> {
                            // A damping ratio of 1 gives no overshoot, and a stiffness of 125
                            // makes the return gradual.
                            animatedAlpha.animateTo(1f, spring(1f, 125f))
                        }
                    }
                }
            }
        }
    }
}
