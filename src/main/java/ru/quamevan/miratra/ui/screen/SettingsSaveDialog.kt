/*
 * Fills an alert dialog that lists each in-memory config entry as its localized label and value,
 * and calls save on the settings state when yes is chosen.
 */
package ru.quamevan.miratra.ui.screen

import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.slic3r.PrintConfigDef
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.AlertDialogBuilder
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.no
import miratra.composeapp.generated.resources.settingsSaveTitle
import miratra.composeapp.generated.resources.yes

internal suspend fun AlertDialogBuilder.settingsSaveDialog(state: SettingsListState) {
    title = getString(Res.string.settingsSaveTitle)
    message = buildString {
        state.memoryConfig.entries.forEach { (key) ->
            if (isNotEmpty()) append("\n")

            val def = PrintConfigDef.get(key)
            append(def.defaultLabelOrFullLabel.slic3rLocalized)
            append(" - ")
            var value = state.get(def, -1)
            // Values over 100 characters are cut to 100 plus an ellipsis to keep the message
            // short.
            if (value.length > 100) {
                value = value.substring(0, 100) + "..."
            }

            append(value)
        }
    }
    negativeButton(getString(Res.string.no)) {}
    positiveButton(getString(Res.string.yes)) {
        state.save()
    }
}
