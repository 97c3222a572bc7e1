/*
 * Records a pending conflict that pairs the remote state's last update date with the local profile
 * update time.
 */
package ru.quamevan.miratra.di

import ru.quamevan.miratra.SyncState

internal fun CloudController.applyLocalProfileConflict(state: SyncState) {
    conflict = PendingCloudConflict(
        state.lastUpdatedDate,
        prefs.cloudProfileUpdateTimeLocal,
    )
}
