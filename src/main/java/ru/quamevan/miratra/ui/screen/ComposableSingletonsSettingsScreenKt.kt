/*
 * Holds four composable lambdas in two identical pairs: an 8 dp blank lazy-list item, and a
 * one-line text in the theme's secondary colour that shows the String passed in through an
 * AnimatedContentScope. Every val is built once on the object, so each use gets the same instance.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.quamevan.miratra.ui.theme

internal object ComposableSingletonsSettingsScreenKt {
    val categoryEndSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Only maxLines is set, not overflow, so a string that is too long for one line is clipped by
     * Text's default overflow rather than ending in an ellipsis.
     */
    val subtitleText: @Composable AnimatedContentScope.(String) -> Unit = {
        Text(
            it,
            color = theme.textColors.secondary,
            fontSize = 15.sp,
            maxLines = 1
        )
    }

    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Same body as the earlier text lambda, kept as a separate instance.
     */
    val valueText: @Composable AnimatedContentScope.(String) -> Unit = {
        Text(
            it,
            color = theme.textColors.secondary,
            fontSize = 15.sp,
            maxLines = 1
        )
    }
}
