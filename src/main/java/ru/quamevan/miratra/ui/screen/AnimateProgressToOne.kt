/*
 * Suspends the caller until progress springs to 1 with spec, cancelling any animation already
 * running on progress.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

@Suppress("NOTHING_TO_INLINE")
suspend inline fun animateProgressToOne(progress: Animatable<Float, AnimationVector1D>, spec: SpringSpec<Float>) {
    progress.animateTo(1f, spec)
}
