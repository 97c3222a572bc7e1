package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.tabletMaxWideWidth
import ru.quamevan.miratra.ui.theme
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.refresh_outline_28
import miratra.composeapp.generated.resources.settingsSave

// Bottom bar with the save button and the refresh icon; both are only active while there are unsaved changes.
@Composable
fun SettingsBottomBar(type: ConfigType, settingsState: SettingsListState, modifier: Modifier) {
    // The save and refresh controls are enabled only while memoryConfig holds entries; an empty
    // map means there is nothing to save or refresh.
    val canSave = settingsState.memoryConfig.isNotEmpty()
    // Both controls share this alpha, so they fade together between 1 and 0.6 when canSave
    // changes.
    val saveBtnAlpha by animateFloatAsState(if (canSave) 1f else 0.6f)

    Row(modifier.padding(12.dp).widthIn(max = tabletMaxWideWidth).fillMaxWidth().wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {
        val ctx = platformContext()
        // Context and theme are read here during composition, because the launched coroutines run
        // outside it.
        val beamTheme = theme
        // This scope is cancelled when the bar leaves composition, which also stops a save or
        // refresh still running.
        val scope = rememberCoroutineScope()

        Box(Modifier.weight(1f).wrapContentHeight()
            .clip(RoundedCornerShape(if (Platform.needIOSIndication) 32.dp else 16.dp))
            .graphicsLayer {
                // The layer sits before background, so the accent fill fades along with the label.
                alpha = saveBtnAlpha
            }
            .background(theme.accent)
            .clickable(enabled = canSave) {
                scope.launch {
                    settingsBottomBarSaveCoroutine(ctx, beamTheme, settingsState)
                }
            }
            .padding(horizontal = 21.dp, vertical = 12.dp)
        ) {
            Text(stringResource(Res.string.settingsSave), modifier = Modifier.align(Alignment.Center), color = theme.textColors.onAccent, fontWeight = FontWeight.Medium, fontSize = 16.sp, textAlign = TextAlign.Center)
        }

        Icon(
            painterResource(Res.drawable.refresh_outline_28),
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp, end = 4.dp).graphicsLayer {
                alpha = saveBtnAlpha
            }.size(28.dp).clickable(interactionSource = null, indication = null, enabled = canSave) {
                scope.launch {
                    settingsBottomBarRefreshCoroutine(ctx, beamTheme, settingsState)
                }
            },
            tint = theme.textColors.primary
        )
    }
}
