package ru.quamevan.miratra.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb

import ru.quamevan.miratra.di.prefs

suspend fun animateAccent(theme: BeamTheme, target: Color, anim: Animatable<Float, AnimationVector1D>) {
    val start = theme.accent
    // Saved before animating, so the stored accent is already the target if the animation is
    // cancelled.
    prefs.accent = target.toArgb()
    // Restarting from 0 makes each blend begin at the old colour.
    anim.snapTo(0f)
    // Blend the accent of every default theme from the old colour to the new one
    anim.animateTo(1f, spring(1f, 1000f)) {
        for (defaultTheme in defaultThemes) {
            defaultTheme.accent = lerp(start, target, anim.value)
        }
    }
}
