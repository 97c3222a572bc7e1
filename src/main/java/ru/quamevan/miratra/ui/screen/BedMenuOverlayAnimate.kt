/*
 * Animates menu progress to 1f with a non-bouncy, stiffness-700 spring, suspending until the
 * animation ends.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

internal suspend fun bedMenuOverlayAnimate(menuState: BedMenuState) {
    menuState.progress.animateTo(
        1f,
        animationSpec = spring(
            Spring.DampingRatioNoBouncy,
            stiffness = 700f
        )
    )
}
