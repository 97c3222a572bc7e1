/*
 * Draws the About screen and the header shared by sub-screens. The header reads the navigation
 * from LocalNavigation and pops it both when its arrow is tapped and on a system back, so a screen
 * that places ScreenHeader gets back navigation without a handler of its own. The screen body
 * shows the app name, the build's version with its code, and a version note.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.arkivanov.decompose.router.stack.pop
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.BuildConfig
import ru.quamevan.miratra.ui.LocalNavigation
import ru.quamevan.miratra.ui.PlatformBackHandler
import ru.quamevan.miratra.ui.theme
import miratra.composeapp.generated.resources.AppName
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.SettingsAboutVersion
import miratra.composeapp.generated.resources.arrow_left_outline_28
import miratra.composeapp.generated.resources.settingsAbout

/**
 * The app's name and version; back, by the arrow or the system, returns to the app settings.
 */
@Composable
fun AboutScreen() {
    // The background comes before the insets padding, so it fills the whole screen while the
    // content stays inside the safe drawing area, clear of the status bar and cutouts.
    Column(Modifier.fillMaxSize().background(theme.windowBackground).windowInsetsPadding(WindowInsets.safeDrawing)) {
        ScreenHeader(stringResource(Res.string.settingsAbout), theme.textColors.primary)

        Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(Res.string.AppName), color = theme.textColors.primary, fontSize = 24.sp, fontWeight = FontWeight.Medium)
            // The build's version name and code, e.g. a name 1.2 with code 12 reads "1.2 (12)".
            Text(
                "${BuildConfig.VERSION} (${BuildConfig.VERSION_CODE})",
                Modifier.padding(top = 8.dp),
                color = theme.accent,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                stringResource(Res.string.SettingsAboutVersion),
                Modifier.padding(top = 8.dp),
                color = theme.textColors.secondary,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A title row with a back arrow; the arrow and the system back both pop the screen.
 */
@Composable
internal fun ScreenHeader(title: String, color: Color) {
    val navigation = LocalNavigation.current
    // The handler is enabled unconditionally, so the system back is handled here for as long as
    // the header is composed.
    PlatformBackHandler(true) { navigation.pop() }

    Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Clip comes before clickable so the touch ripple is circular, and padding comes after it
        // so the whole 44 dp circle responds while the icon is drawn 8 dp inside it.
        Icon(
            painterResource(Res.drawable.arrow_left_outline_28),
            contentDescription = null,
            modifier = Modifier.size(44.dp).clip(CircleShape).clickable { navigation.pop() }.padding(8.dp),
            tint = color
        )
        Text(title, Modifier.padding(start = 8.dp), color = color, fontSize = 20.sp, fontWeight = FontWeight.Medium)
    }
}
