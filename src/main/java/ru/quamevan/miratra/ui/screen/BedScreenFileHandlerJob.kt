/*
 * Runs as a suspend function over a coroutine scope, passing every value from
 * MiraTra.fileHandlerFlow to a collector built from the bed state, snackbar host, error context
 * and theme.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.SnackbarsHostState

// Collects incoming files for the bed screen; the shared flow never completes.
internal class BedScreenFileHandlerJob(
    private val state: BedState,
    private val snackbars: SnackbarsHostState,
    private val errCtx: Any?,
    private val errTheme: BeamTheme
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new collector is built on each invoke, and this call returns only when the calling
        // coroutine is cancelled.
        MiraTra.fileHandlerFlow.collect(
            BedScreenFileHandlerCollector(
                state,
                snackbars,
                errCtx,
                errTheme
            )
        )
    }
}
