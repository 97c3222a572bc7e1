/*
 * Fills an alert dialog that asks whether to reset the profile, listing each in-memory config
 * entry as its localized label and current value. Choosing yes clears that in-memory config.
 */
package ru.quamevan.miratra.ui.screen

import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.slic3r.PrintConfigDef
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.AlertDialogBuilder
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.no
import miratra.composeapp.generated.resources.settingsResetProfileDescription
import miratra.composeapp.generated.resources.settingsResetProfileTitle
import miratra.composeapp.generated.resources.yes

internal suspend fun AlertDialogBuilder.resetProfileDialog(state: SettingsListState) {
    title = getString(Res.string.settingsResetProfileTitle)
    message =
        buildString {
            append(getString(Res.string.settingsResetProfileDescription))
            // The description ends with a newline, and the first entry's separator below adds
            // another, so a blank line sits between description and list.
            append('\n')
            state.memoryConfig.entries.forEach { (key) ->
                if (isNotEmpty()) append("\n")

                val def = PrintConfigDef.get(key)
                append(def.defaultLabelOrFullLabel.slic3rLocalized)
                append(" - ")
                var value = state.get(def, -1)
                // A value longer than 100 characters keeps its first 100 and gains an ellipsis, so
                // a 150-character value shows as 103 characters.
                if (value.length > 100) {
                    value = value.substring(0, 100) + "..."
                }

                append(value)
            }
        }
    negativeButton(getString(Res.string.no)) {}
    positiveButton(getString(Res.string.yes)) {
        state.memoryConfig.clear()
    }
}
