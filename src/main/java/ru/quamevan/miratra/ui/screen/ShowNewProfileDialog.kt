/*
 * Builds the new-profile input dialog with the given context and theme, configures it, then shows
 * it.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.buildInputFieldAlertDialog
import ru.quamevan.miratra.ui.show

suspend fun showNewProfileDialog(ctx: Any, theme: BeamTheme, delegate: SettingsProfileDelegate<*>) {
    buildInputFieldAlertDialog(ctx, theme) {
        configureNewProfileDialog(delegate)
    }.show()
}
