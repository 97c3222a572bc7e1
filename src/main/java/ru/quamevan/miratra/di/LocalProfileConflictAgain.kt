/*
 * Sets the same pending conflict as applyLocalProfileConflict: the remote last update date paired
 * with the local profile update time.
 */
package ru.quamevan.miratra.di

import ru.quamevan.miratra.SyncState

internal fun CloudController.applyLocalProfileConflictAgain(state: SyncState) {
    conflict = PendingCloudConflict(
        state.lastUpdatedDate,
        prefs.cloudProfileUpdateTimeLocal,
    )
}
