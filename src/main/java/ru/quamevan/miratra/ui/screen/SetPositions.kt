/*
 * Writes a value to the scroll state at index, or to every state in the list when sync is true.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.State

import ru.quamevan.miratra.ui.PositionScrollState

internal suspend fun setPositions(
    stateXYZ: List<PositionScrollState>,
    index: Int,
    value: Float,
    sync: State<Boolean>
) {
    if (sync.value) {
        stateXYZ.forEach { it.setValue(value) }
    } else {
        stateXYZ[index].setValue(value)
    }
}
