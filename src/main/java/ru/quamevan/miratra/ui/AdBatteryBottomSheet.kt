/*
 * Opens a medium-height bottom sheet titled with the localized settingsAdBattery string and
 * showing prebuilt static content.
 */
package ru.quamevan.miratra.ui

import org.jetbrains.compose.resources.getString
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settingsAdBattery

suspend fun showAdBatteryBottomSheet(ctx: Any?) {
    // getString suspends, so the title resolves before the sheet opens.
    val title = getString(resource = Res.string.settingsAdBattery)

    showBottomSheet(
        ctx,
        title,
        null,
        BottomSheetHeight.Medium,
        cancelButton = {
            dismiss()
        },
        content = ComposableSingletonsAdBatteryBottomSheet.sheetContent
    )
}
