/*
 * Opens the LA calibrator page in a web view sheet titled from a string resource, with
 * getK3DLanguage() as the lang parameter, then dismisses the bed menu.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.getK3DLanguage
import ru.quamevan.miratra.ui.showWebViewSheet
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileCalibrationsLA

internal suspend fun calibrationLaWebView(
    context: Any,
    state: BedState,
    menuState: BedMenuState
) {
    val title = getString(Res.string.menuFileCalibrationsLA)
    showWebViewSheet(
        context,
        state,
        title,
        "https://k3d.tech/calibrations/la/calibrator/?lang=${getK3DLanguage()}",
        "k3d_la"
    )
    // The menu closes only after a 350 ms pause that starts once showWebViewSheet returns.
    delay(350)
    menuState.dismissImmediately()
}
