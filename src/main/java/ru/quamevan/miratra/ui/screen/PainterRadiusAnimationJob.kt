/*
 * Springs the held Animatable toward the float stored in the shared ref, reading it when invoked
 * so earlier writes set the target.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class PainterRadiusAnimationJob(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val target: Ref.FloatRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A damping ratio of 1 gives no overshoot, and a stiffness of 1000 sets how quickly it
        // settles.
        animatable.animateTo(target.element, spring(Spring.DampingRatioNoBouncy, 1000f))
    }
}
