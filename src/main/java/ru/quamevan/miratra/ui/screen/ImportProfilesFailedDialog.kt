/*
 * Fills an alert dialog builder with the failed-profile-import title, the not-INI message and an
 * OK button.
 */
package ru.quamevan.miratra.ui.screen

import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.ui.AlertDialogBuilder
import miratra.composeapp.generated.resources.OK
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileImportProfilesFailed
import miratra.composeapp.generated.resources.menuFileImportProfilesFailedNotIni

/**
 * Each getString call suspends while it loads a resource, so this must run in a coroutine; the OK
 * handler itself does nothing.
 */
internal suspend fun AlertDialogBuilder.importProfilesFailedDialog() {
  title = getString(Res.string.menuFileImportProfilesFailed)
  message = getString(Res.string.menuFileImportProfilesFailedNotIni)
  positiveButton(getString(Res.string.OK)) {}
}
