/*
 * Marks each emitted file in use, polls every 100 ms until the bed is valid, loads it with the
 * snackbar host and error context, then releases it.
 */
package ru.quamevan.miratra.ui.screen

import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ru.quamevan.miratra.CloseableFile
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.SnackbarsHostState

internal class BedScreenFileHandlerCollector(
    private val state: BedState,
    private val snackbars: SnackbarsHostState,
    private val errCtx: Any?,
    private val errTheme: BeamTheme
) : FlowCollector<CloseableFile> {
    override suspend fun emit(value: CloseableFile) {
        value.isUsing = true
        while (!state.bed.isValid) {
            delay(100)
        }
        loadFile(state, snackbars, value, errCtx, errTheme)
        // Clearing the replay cache keeps later collectors from receiving and loading this same
        // file again.
        MiraTra.fileHandlerFlow.resetReplayCache()
        value.isUsing = false
    }
}
