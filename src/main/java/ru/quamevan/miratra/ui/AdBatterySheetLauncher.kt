/*
 * Suspend callable that shows the ad battery bottom sheet for its stored context.
 */
package ru.quamevan.miratra.ui

import kotlinx.coroutines.CoroutineScope

class AdBatterySheetLauncher(private val ctx: PlatformContext) {
    suspend operator fun invoke(scope: CoroutineScope) {
        showAdBatteryBottomSheet(ctx)
    }
}
