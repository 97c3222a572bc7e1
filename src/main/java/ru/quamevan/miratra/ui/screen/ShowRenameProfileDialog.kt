/*
 * Builds, configures and shows the rename dialog for the first selected profile. The selection
 * list is passed by reference, so a successful rename also clears it for the caller.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.buildInputFieldAlertDialog
import ru.quamevan.miratra.ui.show

suspend fun showRenameProfileDialog(ctx: Any, theme: BeamTheme, profiles: List<SettingsProfile>, selectedProfiles: SnapshotStateList<Int>, delegate: SettingsProfileDelegate<*>) {
    buildInputFieldAlertDialog(ctx, theme) {
        configureRenameProfileDialog(profiles, selectedProfiles, delegate)
    }.show()
}
