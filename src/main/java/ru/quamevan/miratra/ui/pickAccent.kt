/*
 * Saves the picked colour as the accent preference, then on a launched coroutine springs every
 * default theme's accent from the given theme's current accent to it, so the call returns before
 * the animation ends.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.quamevan.miratra.di.prefs

fun pickAccent(
    scope: CoroutineScope,
    theme: BeamTheme,
    anim: Animatable<Float, AnimationVector1D>,
    color: Color
) {
    scope.launch {
        // Captured once so that every frame blends from the same starting colour.
        val start = theme.accent
        prefs.accent = color.toArgb()
        anim.snapTo(0f)
        // Blend the accent of every default theme from the old colour to the picked one
        anim.animateTo(1f, spring(1f, 1000f)) {
            for (defaultTheme in defaultThemes) {
                defaultTheme.accent = lerp(start, color, anim.value)
            }
        }
    }
}
