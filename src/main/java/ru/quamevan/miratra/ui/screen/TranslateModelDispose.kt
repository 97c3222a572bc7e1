/*
 * When the translate controls leave composition, turns the X and Y controls into a
 * `TranslateModel` event. The move is relative to `translationVector`, and `TranslateObject`
 * applies it in the given scope.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PositionScrollState
import ru.quamevan.miratra.utils.Vec3d

class TranslateModelDispose(private val objIndex: Int, private val stateXY: List<PositionScrollState>, private val translationVector: Vec3d, private val scope: CoroutineScope, private val state: BedState) : DisposableEffectResult {
    override fun dispose() {

        // An index of -1 means no object is selected, and nothing moves.
        if (objIndex != -1) {
            // The offset is the control value minus the reference vector, e.g. X 120 with
            // reference 100 gives 20; the Z offset is always 0.
            val model = GLEvent.TranslateModel(objIndex,
                stateXY[0].value - translationVector[0],
                stateXY[1].value - translationVector[1],
                0.0
            )
            scope.launch(block = TranslateObject(state, objIndex, model))
        }
    }
}
