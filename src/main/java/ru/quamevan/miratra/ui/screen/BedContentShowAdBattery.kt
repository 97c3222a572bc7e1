/*
 * Suspends while delegating to showAdBatteryBottomSheet with the given context.
 */
package ru.quamevan.miratra.ui.screen

import android.content.Context
import ru.quamevan.miratra.ui.showAdBatteryBottomSheet

internal suspend fun bedContentShowAdBattery(ctx: Context) {
    showAdBatteryBottomSheet(ctx)
}
