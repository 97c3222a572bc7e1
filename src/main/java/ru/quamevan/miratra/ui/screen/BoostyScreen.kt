/*
 * Draws the support screen as a single full-size column over a vertical gradient from
 * boostyColorTop to boostyColorBottom, padded to the safe drawing insets. A header, icon and
 * centred description sit at the top, BoostySubs fills the middle, and a button sits at the
 * bottom. The button opens showCloudBottomSheet from a coroutine scope that belongs to this
 * composition.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.ui.BoostySubs
import ru.quamevan.miratra.ui.Button
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.showCloudBottomSheet
import ru.quamevan.miratra.ui.theme
import miratra.composeapp.generated.resources.IntroBoostySupport
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.boosty
import miratra.composeapp.generated.resources.settingsBoosty
import miratra.composeapp.generated.resources.settingsBoostyDescription

/**
 * The supporters from the server data scrolling over the Boosty colours; the button opens the cloud
 * sheet, whose levels are subscribed on their pages.
 */
@Composable
fun BoostyScreen() {
    // Read once and reused for every element drawn on the gradient, so all the text and the icon
    // share one colour.
    val onAccent = theme.textColors.onAccent
    Column(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(theme.boostyColorTop, theme.boostyColorBottom)))
            .windowInsetsPadding(WindowInsets.safeDrawing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ScreenHeader(stringResource(Res.string.settingsBoosty), onAccent)

        Icon(painterResource(Res.drawable.boosty), null, Modifier.padding(top = 8.dp).size(64.dp), tint = onAccent)
        Text(
            stringResource(Res.string.settingsBoostyDescription),
            Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            color = onAccent,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        // weight(1f) gives this list all the height the fixed items leave, which keeps the button
        // pinned at the bottom. Its 24 dp side padding matches the description's.
        BoostySubs(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 24.dp))

        // Taken during composition and captured by the click handler below.
        val ctx = platformContext()
        val scope = rememberCoroutineScope()
        // The colours are inverted here: the fill is onAccent and the text uses the top gradient
        // colour.
        Button(
            stringResource(Res.string.IntroBoostySupport),
            color = onAccent,
            textColor = theme.boostyColorTop,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // Launched in the remembered scope, so the call is cancelled if the screen leaves
            // composition.
            scope.launch { showCloudBottomSheet(ctx) }
        }
    }
}
