/*
 * Asks the platform to pick a file, then loads it into the bed state on the IO dispatcher and
 * closes it.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.utils.IO_COMPAT

suspend fun pickAndLoadFile(
    act: Any,
    state: BedState,
    snackbars: SnackbarsHostState,
    errorViewContext: Any,
    errorViewTheme: BeamTheme
) {
    val file = Platform.pickFile(act)
    // A null pick ends the call without touching state or snackbars.
    if (file != null) {
        withContext(Dispatchers.IO_COMPAT) {
            loadFile(state, snackbars, file, errorViewContext, errorViewTheme)
            // Closing comes after loadFile returns, still on the IO dispatcher.
            file.close()
        }
    }
}
