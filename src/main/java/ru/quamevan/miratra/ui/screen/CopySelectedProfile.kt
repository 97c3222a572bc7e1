/*
 * Copies the first selected profile, then clears the selection. The selection must not be empty.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun SettingsProfileDelegate<*>.copySelectedProfile(selectedProfiles: SnapshotStateList<Int>) {
    copyProfile(selectedProfiles[0])
    selectedProfiles.clear()
}
