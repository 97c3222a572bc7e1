/*
 * Lets uniform setup write named float, two-float and color values and read a Size from getSize.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

interface SKSLUniformsScope {
    fun uniform(name: String, value: Float)
    fun uniform(name: String, x: Float, y: Float)
    fun getSize(): Size
    fun uniform(name: String, value: Color)
}
