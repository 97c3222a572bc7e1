/*
 * Runs bed arrangement for the current model; only when arrange returns true are the GL models
 * invalidated, a redraw requested and a finish snackbar shown.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarsHostState
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuTransformArrangeFinished

suspend fun arrangeBed(state: BedState, snackbars: SnackbarsHostState) {
    // A null model throws here, before the bed is touched.
    val model = state.model!!
    if (state.bed.arrange(model)) {
        state.tryReleaseResult()
        state.eventFlow.emit(GLEvent.InvalidateGLModels)
        state.eventFlow.emit(GLEvent.Invalidate)
        snackbars.push(Snackbar(Res.string.menuTransformArrangeFinished))
    }
}
