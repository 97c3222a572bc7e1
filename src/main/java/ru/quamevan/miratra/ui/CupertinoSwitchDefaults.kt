/*
 * Supplies the size, shape, elevation and colour defaults of an iOS-style switch. colors() packs
 * four colours into CupertinoSwitchColors, whose composable getters pick a colour for the enabled
 * and checked state and hand it out as State.
 */
package ru.quamevan.miratra.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object CupertinoSwitchDefaults {
    val width = 51.dp
    val height = 31.dp
    val shape = CircleShape
    val enabledThumbElevation = 4.dp

    /**
     * Every argument has a default, so a caller overrides only the colours it needs.
     */
    fun colors(
        checkedTrackColor: Color = Color(0xFF34C759),
        uncheckedTrackColor: Color = Color(0x29787880),
        thumbColor: Color = Color.White,
        iconColor: Color = Color.Black
    ) = CupertinoSwitchColors(checkedTrackColor, uncheckedTrackColor, thumbColor, iconColor)
}

/**
 * A disabled switch keeps its colours at half their alpha.
 */
@Immutable
class CupertinoSwitchColors(
    private val checkedTrackColor: Color,
    private val uncheckedTrackColor: Color,
    private val thumbColor: Color,
    private val iconColor: Color
) {
    /**
     * Checked selects the checked track colour, unchecked the other one; a disabled switch then
     * halves its alpha.
     */
    @Composable
    fun trackColor(enabled: Boolean, checked: Boolean): State<Color> =
        rememberUpdatedState((if (checked) checkedTrackColor else uncheckedTrackColor).enabled(enabled))

    @Composable
    fun thumbColor(enabled: Boolean): State<Color> = rememberUpdatedState(thumbColor.enabled(enabled))

    @Composable
    fun iconColor(enabled: Boolean, checked: Boolean): State<Color> =
        rememberUpdatedState(iconColor.enabled(enabled))

    /**
     * Example: a colour with alpha 0.8 becomes 0.4 when disabled; an enabled colour is returned
     * unchanged.
     */
    private fun Color.enabled(enabled: Boolean) = if (enabled) this else copy(alpha = alpha * 0.5f)
}
