/*
 * Holds three fixed composable lambdas as vals of one object, so each is built once and the same
 * instance is passed wherever it is used. They draw an icon for opening a file, a one-line label
 * naming the current paint orientation mode, and an 80 dp blank lazy-list item. None of them keeps
 * state, and the label reads the theme's secondary text colour each time it is composed.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.ui.PaintOrientationMode
import ru.quamevan.miratra.ui.theme
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.folder_simple_plus_outline_28
import miratra.composeapp.generated.resources.menuFileOpen
import miratra.composeapp.generated.resources.menuModifiersOrientationModeHorizontal
import miratra.composeapp.generated.resources.menuModifiersOrientationModeUnlocked
import miratra.composeapp.generated.resources.menuModifiersOrientationModeVertical

internal object ComposableSingletonsBedScreenKt {
    val openFileIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.folder_simple_plus_outline_28),
            contentDescription = stringResource(Res.string.menuFileOpen)
        )
    }

    /**
     * Runs inside an AnimatedContentScope with the mode as its argument. The when is an expression
     * with no else branch, so it has to cover every PaintOrientationMode value to compile. For
     * example, Vertical picks the menuModifiersOrientationModeVertical string.
     */
    val paintOrientationModeLabel: @Composable AnimatedContentScope.(PaintOrientationMode) -> Unit = {
        val label = when (it) {
            PaintOrientationMode.Unlocked -> Res.string.menuModifiersOrientationModeUnlocked
            PaintOrientationMode.Vertical -> Res.string.menuModifiersOrientationModeVertical
            PaintOrientationMode.Horizontal -> Res.string.menuModifiersOrientationModeHorizontal
        }
        Text(
            stringResource(label),
            color = theme.textColors.secondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * Emits only empty space, 80 dp tall, as a lazy-list item.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }
}
