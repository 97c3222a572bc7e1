/*
 * Shows a picker dialog for the camera control mode with three localized choices and the stored
 * mode preselected. Picking a choice saves it to prefs in a new coroutine launched on the given
 * scope.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.di.getPrefs
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.buildEnumPickerAlertDialog
import ru.quamevan.miratra.ui.show
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuCameraControlModeFull
import miratra.composeapp.generated.resources.menuCameraControlModeOne
import miratra.composeapp.generated.resources.menuCameraControlModeThree
import miratra.composeapp.generated.resources.menuCameraControlModeTwo

suspend fun showCameraControlModeDialog(scope: CoroutineScope, context: Any, theme: BeamTheme) {
    buildEnumPickerAlertDialog(context, theme) {
        title = getString(Res.string.menuCameraControlModeFull)
        val items = listOf(
            getString(Res.string.menuCameraControlModeOne),
            getString(Res.string.menuCameraControlModeTwo),
            getString(Res.string.menuCameraControlModeThree)
        )
        // The stored pref value marks the initial selection, and the chosen value v is written
        // back to that same pref.
        items(items, getPrefs().cameraControlMode) { v ->
            scope.launch {
                getPrefs().cameraControlMode = v
            }
        }
    }.show()
}
