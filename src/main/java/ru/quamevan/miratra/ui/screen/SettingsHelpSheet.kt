/*
 * Closes the settings help sheet by dismissing its enclosing bottom sheet scope.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BottomSheetScope

fun BottomSheetScope.dismissSettingsHelp() {
    dismiss()
}
