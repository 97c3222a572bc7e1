/*
 * Binds each accent name to one fixed Compose color, read through its color property.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.graphics.Color

enum class AccentColors(val color: Color) {
    Default(Color(0xFF38EF7D)),
    Blue(Color(0xFF5492F5)),
    LightBlue(Color(0xFF6DD5FA)),
    Red(Color(0xFFE94056)),
    Orange(Color(0xFFFF4B2C)),
    Yellow(Color(0xFFFDC831)),
    Pink(Color(0xFFF2709B)),
    Purple(Color(0xFF6E74E1))
}
