package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PositionScrollState
import ru.quamevan.miratra.utils.Vec3d

/**
 * Factor is relative to the current scale: with scaleVector[axis] 2 and value 150, 1/2*150/100 =
 * 0.75.
 */
fun ApplySelectionScale(
    state: BedState,
    axis: Int,
    scaleVector: Vec3d,
    positionState: PositionScrollState
): suspend CoroutineScope.() -> Unit = {
    state.eventFlow.emit(
        GLEvent.ApplySelectionScale(
            axis,
            1.0f / scaleVector[axis] * positionState.value / 100.0
        )
    )
    state.eventFlow.emit(GLEvent.Invalidate)
}
