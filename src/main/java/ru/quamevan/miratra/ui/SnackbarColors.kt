/*
 * Default snackbar palette: a light base color plus accents named after the Done, Warning, Info
 * and Error types.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.graphics.Color

data class SnackbarColors(
    val base: Color = Color(0xFFEEEEEE),
    val done: Color = Color(0xFF56AB2F),
    val warning: Color = Color(0xFFAE660C),
    val info: Color = Color(0xFF009DC6),
    val error: Color = Color(0xFFDC100E),
)
