/*
 * Asks for a redraw of the selected object's GL model, then emits a general invalidate.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent

private suspend fun emitSelectedInvalidation(state: BedState) {
    state.eventFlow.emit(GLEvent.InvalidateGLModel(state.selectedObject))
    state.eventFlow.emit(GLEvent.Invalidate)
}
