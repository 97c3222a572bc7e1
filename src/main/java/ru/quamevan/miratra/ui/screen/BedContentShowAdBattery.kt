package ru.quamevan.miratra.ui.screen

import android.content.Context
import ru.quamevan.miratra.ui.showAdBatteryBottomSheet

/**
 * This is a suspend wrapper, so callers must run it from a coroutine.
 */
private suspend fun bedContentShowAdBattery(ctx: Context) {
    showAdBatteryBottomSheet(ctx)
}
