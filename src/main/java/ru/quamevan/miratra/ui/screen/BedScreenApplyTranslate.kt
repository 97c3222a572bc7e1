/*
 * Turns one axis of the position fields into a selection translate event, followed by a redraw
 * event, on the bed's event flow.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PositionScrollState
import ru.quamevan.miratra.utils.Vec3d

internal suspend fun applySelectionTranslate(
    state: BedState,
    axis: Int,
    positionXY: List<PositionScrollState>,
    translation: Vec3d
) {
    state.eventFlow.emit(GLEvent.ApplySelectionTranslate(
        axis,
        positionXY[axis].value - translation[axis]
    ))
    state.eventFlow.emit(GLEvent.Invalidate)
}
