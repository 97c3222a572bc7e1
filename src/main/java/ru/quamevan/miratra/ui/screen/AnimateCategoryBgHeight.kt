/*
 * Sets a category's background height: snaps straight to the target while its target is still -1,
 * otherwise animates there with a critically damped spring.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.spring

internal suspend fun animateCategoryBgHeight(category: SettingsCategory, target: Float) {
    if (category.bgHeight.targetValue == -1f) {
        category.bgHeight.snapTo(target)
    } else {
        category.bgHeight.animateTo(target, spring(dampingRatio = 1f, stiffness = 550f))
    }
}
