/*
 * Uploads a file to the printer over FTPS on the IO_COMPAT dispatcher while a loading snackbar is
 * shown, then swaps it for a success or error snackbar. The loading snackbar carries a random tag,
 * so pop removes only that snackbar.
 */
package ru.quamevan.miratra.ui.screen

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Path
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.utils.IO_COMPAT
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuSliceSendToPrinterFailed
import miratra.composeapp.generated.resources.menuSliceSendToPrinterLoading
import miratra.composeapp.generated.resources.menuSliceSendToPrinterOK

@OptIn(ExperimentalUuidApi::class)
internal suspend fun sendToPrinter(
    snackbars: SnackbarsHostState,
    host: String,
    key: String,
    file: Path,
    name: String
) {
    val id = Uuid.random().toString()
    snackbars.push(
        Snackbar(
            Res.string.menuSliceSendToPrinterLoading,
            type = SnackbarType.Loading,
            tag = id
        )
    )
    // Any Throwable from the upload is printed and turns ok into false, so this function does not
    // rethrow upload failures.
    val ok = try {
        withContext(Dispatchers.IO_COMPAT) {
            ftpsUpload(host, key, file, name)
        }
        true
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }
    // The loading snackbar is removed in both outcomes, before the result snackbar is pushed.
    snackbars.pop(id)
    if (ok) {
        snackbars.push(Snackbar(Res.string.menuSliceSendToPrinterOK))
    } else {
        snackbars.push(Snackbar(Res.string.menuSliceSendToPrinterFailed, type = SnackbarType.Error))
    }
}
