/*
 * Auto-orients the bed model's selected object while a loading snackbar is shown, then emits
 * redraw events and swaps the loader for a done message.
 */
package ru.quamevan.miratra.ui.screen

import kotlin.uuid.Uuid

import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuTransformAutoOrientDone
import miratra.composeapp.generated.resources.menuTransformAutoOrientInProgress

internal suspend fun autoOrientModel(snackbars: SnackbarsHostState, state: BedState) {
    // A random id tags the loading snackbar, so exactly that one is popped afterwards.
    val id = Uuid.random().toString()
    snackbars.pushWait(
        Snackbar(
            title = Res.string.menuTransformAutoOrientInProgress,
            type = SnackbarType.Loading,
            tag = id
        )
    )

    // A model must be loaded: with a null model, !! throws here and the loader is never popped.
    state.model!!.autoOrient(state.selectedObject)
    state.tryReleaseResult()

    // Model invalidation goes out before the general redraw event.
    state.eventFlow.emit(GLEvent.InvalidateGLModels)
    state.eventFlow.emit(GLEvent.Invalidate)
    snackbars.pop(id)

    snackbars.push(
        Snackbar(title = Res.string.menuTransformAutoOrientDone)
    )
}
