/*
 * Callbacks for a GL-drawn view: implementers must supply creation, teardown, resizing and
 * rendering, while the theme and touch handlers default to doing nothing.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.IntSize

interface GLDelegate {
    fun onCreate()
    fun onDestroy()
    fun onSizeChanged(size: IntSize)
    fun onThemeChanged(theme: BeamTheme) {}
    fun onTouchEvent(view: Any?, config: ViewConfiguration, screenSize: IntSize, event: PointerEventWrapper) {}
    fun render()
}
