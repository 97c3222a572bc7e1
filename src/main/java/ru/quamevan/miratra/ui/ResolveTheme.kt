/*
 * Picks the app's theme from the stored theme mode, which is collected as Compose state so a
 * change of the preference recomposes with the new theme. The file also builds the Material
 * typography the app uses.
 */
package ru.quamevan.miratra.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.di.ThemeMode
import ru.quamevan.miratra.di.prefs

@Composable
fun resolveTheme(): BeamTheme {
    // The stored ordinal seeds the first frame, so it must be a valid ThemeMode index or the
    // lookup throws.
    val themeMode = prefs.themeModeFlow.collectAsState(
        initial = ThemeMode.entries[prefs.themeMode]
    ).value

    // Light ignores the device setting; System gives lightTheme unless the device is in dark mode.
    return when (themeMode) {
        ThemeMode.System -> {
            if (isSystemInDarkTheme()) {
                // Where iOS indication is used, both System dark and Dark use extraDarkTheme.
                if (Platform.needIOSIndication) {
                    extraDarkTheme
                } else {
                    darkTheme
                }
            } else {
                lightTheme
            }
        }
        ThemeMode.Light -> lightTheme
        ThemeMode.Dark -> if (Platform.needIOSIndication) {
            extraDarkTheme
        } else {
            darkTheme
        }
    }
}

/**
 * Four text styles: the title in the sans-serif family at 20 sp, body text in the default family
 * at 16, 15 and 12 sp, each with zero letter spacing. Every other Typography style keeps
 * Material's default.
 */
fun createTypography() = Typography(
    titleLarge = TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontWeight = FontWeight.W500,
        fontSize = 20.sp,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    ),
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.W400,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        lineHeight = 20.sp
    ),
    bodyMedium = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.W400,
        fontSize = 15.sp,
        letterSpacing = 0.sp,
        lineHeight = 19.sp
    ),
    bodySmall = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        letterSpacing = 0.sp,
        lineHeight = 16.sp
    )
)
