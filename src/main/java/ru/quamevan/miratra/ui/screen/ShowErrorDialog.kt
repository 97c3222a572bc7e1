/*
 * Builds an alert dialog from the context and theme, fills it as the import-failed dialog, then
 * shows it.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.buildAlertDialog
import ru.quamevan.miratra.ui.show

internal suspend fun showErrorDialog(errCtx: Any, theme: BeamTheme) {
  buildAlertDialog(errCtx, theme) {
    importProfilesFailedDialog()
  }.show()
}
