/*
 * Settles a sync conflict: downloads cloud data when remote is true, otherwise uploads local data.
 */
package ru.quamevan.miratra.di

internal suspend fun CloudController.resolveConflictSync(remote: Boolean) {
    if (remote) {
        downloadSyncData()
    } else {
        uploadSyncData()
    }
}
