package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PositionScrollState
import ru.quamevan.miratra.utils.toRadians

/**
 * Converts the axis' value to radians; Invalidate is emitted after the rotate event, so collectors
 * see that order.
 */
fun ApplySelectionRotate(state: BedState, axis: Int, stateXYZ: List<PositionScrollState>): suspend CoroutineScope.() -> Unit = {
    state.eventFlow.emit(
        GLEvent.ApplySelectionRotate(
            axis,
            stateXYZ[axis].value.toRadians()
        )
    )
    state.eventFlow.emit(GLEvent.Invalidate)
}
