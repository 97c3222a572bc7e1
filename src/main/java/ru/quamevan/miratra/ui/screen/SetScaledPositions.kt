/*
 * Scales a value to a percent of the axis span at index, floored at 1, then writes it as
 * setPositions does.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.State

import ru.quamevan.miratra.ui.PositionScrollState
import ru.quamevan.miratra.utils.Vec3d

internal suspend fun setScaledPositions(
    value: Float,
    max: Vec3d,
    index: Int,
    min: Vec3d,
    stateXYZ: List<PositionScrollState>,
    sync: State<Boolean>
) {
    // A value of 5 over a span from 0 to 20 gives 25.
    val scaled = (value / (max.get(index) - min.get(index)) * 100f).toFloat().coerceAtLeast(1f)
    if (sync.value) {
        stateXYZ.forEach { it.setValue(scaled) }
    } else {
        stateXYZ[index].setValue(scaled)
    }
}
