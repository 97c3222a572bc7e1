package ru.quamevan.miratra.di

/**
 * Profiles changed both here and in the cloud: the two last-updated times the user chooses between.
 */
data class PendingCloudConflict(
    val remoteLastUpdated: Long,
    val localLastUpdated: Long,
)
