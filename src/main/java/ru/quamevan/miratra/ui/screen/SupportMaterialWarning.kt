/*
 * Pushes a warning snackbar when the current slicer config has support material turned off.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuModifiersSupportsDisabledHint

internal class SupportMaterialWarning(
    private val repo: Slic3rConfigRepo,
    private val snackbars: SnackbarsHostState,
) {
    suspend fun run() {
        val supportMaterial = repo.currentConfig.values["support_material"]
        // A missing key counts as disabled; only the exact string "0" counts as off among present
        // values, so any other value shows nothing.
        if (supportMaterial == null || supportMaterial == "0") {
            snackbars.pushWait(
                Snackbar(
                    Res.string.menuModifiersSupportsDisabledHint,
                    SnackbarType.Warning
                )
            )
        }
    }
}
