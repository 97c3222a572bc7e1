/*
 * Springs progress back to 0 using spec, wrapped as a suspend function object that takes a
 * CoroutineScope.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import kotlinx.coroutines.CoroutineScope

private class SettingsProfileProgressReset(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val spec: SpringSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the animation finishes or is interrupted.
        progress.animateTo(0F, spec)
    }
}
