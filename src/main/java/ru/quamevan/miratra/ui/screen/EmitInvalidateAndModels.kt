/*
 * Emits a general invalidate event, then one for the GL models, in that order.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent

internal suspend fun emitInvalidateAndModels(state: BedState) {
    state.eventFlow.emit(GLEvent.Invalidate)
    state.eventFlow.emit(GLEvent.InvalidateGLModels)
}
