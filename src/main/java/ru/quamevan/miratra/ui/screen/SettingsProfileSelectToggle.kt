package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList

class SettingsProfileSelectToggle(
    private val selectedProfiles: SnapshotStateList<Int>,
    private val i: Int,
) : () -> Unit {
    override fun invoke() {
        // Adds i if absent and removes it if present, so it is never duplicated here.
        if (selectedProfiles.contains(i)) {
            selectedProfiles.remove(i)
        } else selectedProfiles.add(i)
    }
}
