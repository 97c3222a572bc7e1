/*
 * Suspends the caller until progress springs back to 0 with spec, cancelling any animation already
 * running on it.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

@Suppress("NOTHING_TO_INLINE")
suspend inline fun animateProgressToZero(progress: Animatable<Float, AnimationVector1D>, spec: SpringSpec<Float>) {
    progress.animateTo(0f, spec)
}
