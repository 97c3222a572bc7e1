/*
 * Switches the accent colour. It stores and persists the chosen colour first, then runs a spring
 * from 0 to 1 that repaints every default theme's accent on each frame.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.ui.AccentColors
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.defaultThemes

internal suspend fun introPageAccentAnimation(
	theme: BeamTheme,
	color: AccentColors,
	anim: Animatable<Float, AnimationVector1D>,
	targetAccent: MutableState<Color>
) {
	// Read once before the loop starts rewriting accents, so every frame blends from the same
	// start colour.
	val oldAccent = theme.accent

	val newAccent = color.color
	targetAccent.value = newAccent
	// Saved as an ARGB Int.
	prefs.accent = newAccent.toArgb()

	// Restarting at 0 makes each call blend fully from the old accent, even if an earlier
	// animation stopped partway.
	anim.snapTo(0f)

	// Blend every default theme from the old accent to the new one as the animation runs
	anim.animateTo(
		1f,
		animationSpec = spring(Spring.DampingRatioNoBouncy, 1000f)
	) {
		for (t in defaultThemes) {
			// At anim.value 0.5, each channel sits halfway between the old and new accent.
			t.accent = lerp(oldAccent, newAccent, anim.value)
		}
	}
}
