/*
 * Sets up a text-input dialog that renames the first selected profile, starting from that
 * profile's current title.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.ui.InputFieldAlertDialogBuilder
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settingsRenameProfile

suspend fun InputFieldAlertDialogBuilder.configureRenameProfileDialog(profiles: List<SettingsProfile>, selectedProfiles: SnapshotStateList<Int>, delegate: SettingsProfileDelegate<*>) {
    title = getString(Res.string.settingsRenameProfile)
    // Accepts only names without characters that are invalid in file names
    validator = { _, input -> Regex("^[^<>\\[\\]:/\\\\|?*\"']*$").matches(input) }
    // Needs at least one selected index, because an empty list throws here. Blank names are
    // ignored and leave the selection untouched.
    input(profiles[selectedProfiles[0]].title) { newName ->
        if (newName.isNotBlank()) {
            delegate.renameProfile(selectedProfiles[0], newName)
            // The selection is emptied only after a rename has gone through.
            selectedProfiles.clear()
        }
    }
}
