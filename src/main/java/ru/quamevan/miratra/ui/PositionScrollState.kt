/*
 * Holds an animated number that moves on a grid of step. stableValue floors the live value to that
 * grid, and scrollProgress gives the fraction of a step past it. cancel ends a user drag by
 * springing to the floored value, clamped between min() and max().
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PositionScrollState(
    initialValue: Float,
    val step: Float,
    val min: () -> Float,
    val max: () -> Float,
    val formatter: (Float) -> String
) {
    val animatable = Animatable(initialValue, step / 100f)
    var isUserScrolling by mutableStateOf(false)
    var syncControlOne by mutableStateOf(false)

    val value get() = animatable.value
    val stableValue get(): Float {
        // Stable fixed value
        val result: Float = (value / step).toInt() * step

        // Truncation rounds towards zero, so step down for negative values
        return if (result > value) {
            result - step
        } else {
            result
        }
    }
    val scrollProgress get() = ((value - stableValue) / step)
    val visibleValue get() = if (isUserScrolling) stableValue else animatable.targetValue

    suspend fun setValue(value: Float) {
        animatable.snapTo(value)
    }

    suspend fun cancel() {
        isUserScrolling = false

        animatable.animateTo(stableValue.coerceIn(min(), max()), spring(dampingRatio = 1f, stiffness = 250f))
        syncControlOne = false
    }
}
