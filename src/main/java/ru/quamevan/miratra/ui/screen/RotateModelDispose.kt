/*
 * When the rotate controls leave composition, commits the three axis values to the selected
 * object. They are converted to radians and wrapped in a `RotateModel` event. `RotateObject` then
 * runs in the given scope, so the work can outlive the disposed effect.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PositionScrollState
import ru.quamevan.miratra.utils.toRadians

class RotateModelDispose(private val objIndex: Int, private val stateXYZ: List<PositionScrollState>, private val scope: CoroutineScope, private val state: BedState) : DisposableEffectResult {
    override fun dispose() {
        // An index of -1 means no object is selected, and nothing is applied.
        if (objIndex != -1) {
            // Entries 0, 1 and 2 are the X, Y and Z angles, which the scroll states hold in
            // degrees.
            val model = GLEvent.RotateModel(objIndex,
                toRadians(stateXYZ[0].value),
                toRadians(stateXYZ[1].value),
                toRadians(stateXYZ[2].value))
            scope.launch(block = RotateObject(state, objIndex, model))
        }
    }
}
