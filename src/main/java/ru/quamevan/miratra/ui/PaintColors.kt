/*
 * Default colors for enforce, block and erase; erase is fully transparent.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.graphics.Color

data class PaintColors(
    val enforce: Color = Color(0xFF0B63F6),
    val block: Color = Color(0xFFE8263E),
    val erase: Color = Color.Transparent
)
