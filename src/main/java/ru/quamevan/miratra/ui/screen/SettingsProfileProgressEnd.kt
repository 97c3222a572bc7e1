/*
 * Suspends while the receiving float Animatable springs to 1 with the given spec, and resumes when
 * the animation ends.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

suspend fun Animatable<Float, AnimationVector1D>.animateProgressToEnd(animationSpec: SpringSpec<Float>) {
    animateTo(1f, animationSpec)
}
