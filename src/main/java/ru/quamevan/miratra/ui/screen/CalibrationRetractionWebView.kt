/*
 * Opens the retraction calibrator page in a web view sheet titled from a string resource, with
 * getK3DLanguage() as the lang parameter, then dismisses the bed menu.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.getK3DLanguage
import ru.quamevan.miratra.ui.showWebViewSheet
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileCalibrationsRetract

internal suspend fun calibrationRetractionWebView(
    context: Any,
    state: BedState,
    menuState: BedMenuState
) {
    val title = getString(Res.string.menuFileCalibrationsRetract)
    showWebViewSheet(
        context,
        state,
        title,
        "https://k3d.tech/calibrations/retractions/calibrator/?lang=${getK3DLanguage()}",
        "k3d_rct"
    )
    // The menu is dismissed only after a 350 ms pause that follows the sheet call.
    delay(350)
    menuState.dismissImmediately()
}
