/*
 * Lists the top menu entries in declaration order. Each entry pairs a short title, a fuller title
 * and an icon, all taken from generated Compose resources. BED and SETTINGS pass gear as false,
 * while PRINT, FILAMENT and PRINTER keep the default of true.
 */
package ru.quamevan.miratra.ui.screen

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.printer_outline_28
import miratra.composeapp.generated.resources.settings_outline_28
import miratra.composeapp.generated.resources.slotAppSettings
import miratra.composeapp.generated.resources.slotAppSettingsTooltip
import miratra.composeapp.generated.resources.slotBed
import miratra.composeapp.generated.resources.slotFilamentConfig
import miratra.composeapp.generated.resources.slotFilamentConfigTooltip
import miratra.composeapp.generated.resources.slotPrintConfig
import miratra.composeapp.generated.resources.slotPrintConfigTooltip
import miratra.composeapp.generated.resources.slotPrinterConfig
import miratra.composeapp.generated.resources.slotPrinterConfigTooltip
import miratra.composeapp.generated.resources.slot_filament_28
import miratra.composeapp.generated.resources.view_in_ar_24
import miratra.composeapp.generated.resources.wrench_outline_28

enum class TopMenuItem(
    val title: StringResource,
    val titleFull: StringResource,
    val icon: DrawableResource,
    val gear: Boolean = true
) {
    /**
     * Has no separate tooltip string, so slotBed fills both title and titleFull, and gear is
     * turned off.
     */
    BED(
        Res.string.slotBed,
        Res.string.slotBed,
        Res.drawable.view_in_ar_24,
        false
    ),

    /**
     * This entry and the next two give a tooltip string as titleFull and leave gear at its default
     * of true.
     */
    PRINT(
        Res.string.slotPrintConfig,
        Res.string.slotPrintConfigTooltip,
        Res.drawable.wrench_outline_28
    ),

    FILAMENT(
        Res.string.slotFilamentConfig,
        Res.string.slotFilamentConfigTooltip,
        Res.drawable.slot_filament_28
    ),

    PRINTER(
        Res.string.slotPrinterConfig,
        Res.string.slotPrinterConfigTooltip,
        Res.drawable.printer_outline_28
    ),

    /**
     * This last entry turns gear off like BED, even though it has its own tooltip string.
     */
    SETTINGS(
        Res.string.slotAppSettings,
        Res.string.slotAppSettingsTooltip,
        Res.drawable.settings_outline_28,
        false
    )

}
