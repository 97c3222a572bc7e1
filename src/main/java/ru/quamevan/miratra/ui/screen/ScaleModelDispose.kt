/*
 * When the scale controls leave composition, turns the three axis values into a `ScaleModel`
 * event. `ScaleObject` then applies it to the selected object in the given scope.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PositionScrollState

class ScaleModelDispose(private val objIndex: Int, private val stateXYZ: List<PositionScrollState>, private val scope: CoroutineScope, private val state: BedState) : DisposableEffectResult {
    override fun dispose() {
        // An index of -1 means no object is selected, and nothing is scaled.
        if (objIndex != -1) {
            // Scroll values are percentages
            val model = GLEvent.ScaleModel(objIndex,
                stateXYZ[0].value / 100.0,
                stateXYZ[1].value / 100.0,
                stateXYZ[2].value / 100.0)
            // For example, scroll values 150, 100 and 50 give factors 1.5, 1.0 and 0.5.
            scope.launch(block = ScaleObject(state, objIndex, model))
        }
    }
}
