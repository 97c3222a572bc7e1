package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList

class SettingsProfileSelectToggle(
    private val selectedProfiles: SnapshotStateList<Int>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Adds index if absent and removes it if present, so it is never duplicated here.
        if (selectedProfiles.contains(index)) {
            selectedProfiles.remove(index)
        } else selectedProfiles.add(index)
    }
}
