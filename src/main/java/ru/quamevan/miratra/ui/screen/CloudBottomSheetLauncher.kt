/*
 * Suspending wrapper that opens the cloud bottom sheet for the stored context.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.showCloudBottomSheet

private class CloudBottomSheetLauncher(private val ctx: Any?) {

    suspend operator fun invoke() {
        showCloudBottomSheet(ctx)
    }
}
