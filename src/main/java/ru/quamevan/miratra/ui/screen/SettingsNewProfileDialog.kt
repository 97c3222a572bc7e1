/*
 * Sets up a text-input dialog whose accepted, non-blank input creates a new profile through the
 * delegate.
 */
package ru.quamevan.miratra.ui.screen

import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.ui.InputFieldAlertDialogBuilder
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settingsNewProfile

suspend fun InputFieldAlertDialogBuilder.configureNewProfileDialog(delegate: SettingsProfileDelegate<*>) {
    title = getString(Res.string.settingsNewProfile)
    // Accepts only names without characters that are invalid in file names
    validator = validator@{ _, input ->
        Regex("^[^<>\\[\\]:/\\\\|?*\"']*$").matches(input)
    }
    // Whitespace-only input, such as three spaces, passes the validator but is dropped here, so no
    // profile is created.
    input { input ->
        if (!input.isBlank()) {
            delegate.newProfile(input)
        }
    }
}
