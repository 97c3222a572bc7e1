package ru.quamevan.miratra.ui

import androidx.compose.material3.Text
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settingsAdBattery

suspend fun showAdBatteryBottomSheet(ctx: Any?) {
    // getString suspends, so the title resolves before the sheet opens; the body below uses
    // stringResource inside composition.
    val title = getString(resource = Res.string.settingsAdBattery)

    showBottomSheet(
        ctx,
        title,
        null,
        BottomSheetHeight.Medium,
        cancelButton = {
            dismiss()
        }
    ) {
        Text(stringResource(resource = Res.string.settingsAdBattery))
    }
}
