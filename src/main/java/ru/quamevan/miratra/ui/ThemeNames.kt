package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable

/**
 * The names the screens read Theme.kt's themes by; each one is the same object as its Theme.kt
 * counterpart.
 */
val theme: BeamTheme @Composable get() = Theme

@Composable
@JvmName("currentTheme")
fun getTheme(): BeamTheme = Theme

val lightTheme: BeamTheme get() = LightTheme
val darkTheme: BeamTheme get() = DarkTheme
val extraDarkTheme: BeamTheme get() = ExtraDarkTheme
val defaultThemes: List<BeamTheme> get() = DefaultThemes
