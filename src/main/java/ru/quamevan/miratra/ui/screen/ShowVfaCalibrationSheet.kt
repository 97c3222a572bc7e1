/*
 * Opens a web-view sheet with the localized VFA calibration title and a page address whose lang
 * parameter comes from getK3DLanguage, then closes the menu after a pause.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.getK3DLanguage
import ru.quamevan.miratra.ui.showWebViewSheet
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileCalibrationsVFA

internal suspend fun showVfaCalibrationSheet(context: Any, state: BedState, menuState: BedMenuState) {
  showWebViewSheet(
    context,
    state,
    getString(Res.string.menuFileCalibrationsVFA),
    "https://k3d.tech/calibrations/vfa/?lang=" + getK3DLanguage(),
    "k3d_vfa",
  )

  // Reached only after showWebViewSheet returns; the menu is then dismissed after 350 ms.
  delay(350L)
  menuState.dismissImmediately()
}
