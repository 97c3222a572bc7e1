/*
 * Exports the bed's current model as a 3MF file and hands it to the platform's file export. The
 * native writer runs on the IO dispatcher with the serialized current slicer config, and writes to
 * `path`. `Platform.exportFile` then receives that file, and a success snackbar appears only when
 * it returns true. The file at `path` is then deleted.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.Native
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.utils.IO_COMPAT
import ru.quamevan.miratra.utils.SYSTEM_COMPAT
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileExport3mfSuccess

suspend fun exportModel3mf(
    activity: Any,
    path: Path,
    snackbars: SnackbarsHostState,
    state: BedState,
    repo: Slic3rConfigRepo
) {
    withContext(Dispatchers.IO_COMPAT) {
        // `state.model` must be set before calling; the `!!` throws otherwise.
        Native.model_export_3mf(state.model!!.pointer, repo.currentConfig.serialize(), path.toString())
    }
    if (Platform.exportFile(activity, path.name, path)) {
        snackbars.push(Snackbar(Res.string.menuFileExport3mfSuccess))
    }

    // The delete runs after `exportFile` returns, so the file still exists while the platform
    // export reads it.
    withContext(Dispatchers.IO_COMPAT) {
        FileSystem.SYSTEM_COMPAT.delete(path)
    }
}
