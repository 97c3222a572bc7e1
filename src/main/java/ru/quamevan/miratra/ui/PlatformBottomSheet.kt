/*
 * Composable shortcut that supplies the current platform context and the value named theme, then
 * calls the full colour picker builder with the other arguments unchanged.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun buildColorPickerBottomSheet(
    title: String,
    selected: Color,
    cancel: () -> Unit = {},
    callback: (Color) -> Unit
): PlatformColorPickerBottomSheet {
    return buildColorPickerBottomSheet(platformContext(), theme, title, selected, cancel, callback)
}
