/*
 * Builds an alert dialog with the given context and theme, fills it as the save-settings prompt,
 * then shows it.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.buildAlertDialog
import ru.quamevan.miratra.ui.show

internal suspend fun showSettingsSaveDialog(ctx: Any, theme: BeamTheme, state: SettingsListState) {
    buildAlertDialog(ctx, theme) {
        settingsSaveDialog(state)
    }.show()
}
