package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Without a provider, composables read LightTheme.
 */
val LocalTheme = compositionLocalOf { LightTheme }

val LightTheme = BeamTheme()

val DarkTheme = BeamTheme(
    isDark = true,

    colorPrimary = Color(0xff121212),
    colorPrimaryVariant = Color(0xff222222),
    colorAccent = Color(0xff121212),
    colorAccentVariant = Color(0xff222222),
    colorAccentTint = Color(0xff292929),

    colorBackground = Color(0xff181818),
    colorBackgroundError = Color(0xff333333),
    colorOutline = Color(0xff444444),
    colorOutlineVariant = Color(0xff884725),

    textColors = TextColors(
        primary = Color.White, secondary = Color(0x99ffffff)
    ),

    snackbarColors = SnackbarColors(bg = Color(0xff212121))
)

/**
 * Copies DarkTheme, so isDark, textColors and snackbarColors carry over; only the listed colors
 * change.
 */
val ExtraDarkTheme = DarkTheme.copy(
    colorPrimary = Color(0xff000000),
    colorPrimaryVariant = Color(0xff1c1c1e),
    colorAccent = Color(0xff000000),
    colorAccentVariant = Color(0xff1c1c1e),
    colorAccentTint = Color(0xff1c1c1e),

    colorBackground = Color(0xff121212),
    colorBackgroundError = Color(0xff212121),
    colorOutline = Color(0xff333333)
)

val DefaultThemes = listOf(LightTheme, DarkTheme, ExtraDarkTheme)

val Theme: BeamTheme @Composable get() = LocalTheme.current
