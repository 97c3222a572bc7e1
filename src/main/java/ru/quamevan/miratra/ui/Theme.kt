/*
 * Defines the built-in themes and the composition local that supplies the active one, falling back
 * to LightTheme when nothing is provided. LightTheme keeps every BeamTheme default. DarkTheme
 * overrides backgrounds, dividers, text and snackbar colors. Composables read the active theme
 * through the Theme getter.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The default lambda runs only on a read with no provider, when LightTheme, declared below, is
 * already set; a direct reference here would read it before initialization.
 */
val LocalTheme = compositionLocalOf { LightTheme }

val LightTheme = BeamTheme()

val DarkTheme = BeamTheme(
    dark = true,

    windowBackground = Color(0xff121212),
    dialogBackground = Color(0xff222222),
    bottomSheetBackground = Color(0xff121212),
    surface = Color(0xff222222),
    backgroundTop = Color(0xff292929),

    backgroundBottom = Color(0xff181818),
    divider = Color(0xff333333),
    dividerContrast = Color(0xff444444),
    modelHoverColor = Color(0xff884725),

    textColors = TextColors(
        primary = Color.White, secondary = Color(0x99ffffff)
    ),

    snackbarColors = SnackbarColors(base = Color(0xff212121))
)

/**
 * Copies DarkTheme, so dark, modelHoverColor, textColors and snackbarColors carry over; only the
 * listed colors change.
 */
val ExtraDarkTheme = DarkTheme.copy(
    windowBackground = Color(0xff000000),
    dialogBackground = Color(0xff1c1c1e),
    bottomSheetBackground = Color(0xff000000),
    surface = Color(0xff1c1c1e),
    backgroundTop = Color(0xff1c1c1e),

    backgroundBottom = Color(0xff121212),
    divider = Color(0xff212121),
    dividerContrast = Color(0xff333333)
)

val DefaultThemes = listOf(LightTheme, DarkTheme, ExtraDarkTheme)

val Theme: BeamTheme @Composable get() = LocalTheme.current
