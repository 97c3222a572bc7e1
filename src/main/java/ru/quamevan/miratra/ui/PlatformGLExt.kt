/*
 * Lets Kgl clear to a Compose Color by using its RGBA components.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.graphics.Color

import com.danielgergely.kgl.Kgl

fun Kgl.clearColor(color: Color) {
    clearColor(color.red, color.green, color.blue, color.alpha)
}
