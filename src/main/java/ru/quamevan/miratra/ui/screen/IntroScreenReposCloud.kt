/*
 * Opens the cloud bottom sheet for the given context, passing true.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.showCloudBottomSheet

internal suspend fun showReposCloudBottomSheet(ctx: Any?) {
    showCloudBottomSheet(ctx, true)
}
