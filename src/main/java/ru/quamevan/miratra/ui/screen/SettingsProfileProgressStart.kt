/*
 * Suspends while the receiving float Animatable springs back to 0 with the given spec, and resumes
 * when the animation ends.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

suspend fun Animatable<Float, AnimationVector1D>.animateProgressToStart(animationSpec: SpringSpec<Float>) {
    animateTo(0f, animationSpec)
}
