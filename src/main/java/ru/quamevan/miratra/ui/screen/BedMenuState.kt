/*
 * Holds the shared state of a pop-up menu: what to draw, where, how tall, and an animated progress
 * value. show stores its inputs, marks the menu as showing, then springs progress up to 1. dismiss
 * springs it back to 0 and clears the stored content afterwards, while dismissImmediately snaps to
 * 0 with no animation.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class BedMenuState {
    /**
     * The 0.0001 visibility threshold sets how close to the target the spring must get before it
     * counts as finished.
     */
    val progress = Animatable(0f, 0.0001f)
    var tag: String? = null
    var offset by mutableStateOf(Offset.Zero)
    var menuItem: (@Composable () -> Unit)? by mutableStateOf(null)
    var content: (@Composable BoxScope.() -> Unit)? by mutableStateOf(null)
    var contentHeight by mutableStateOf(0.dp)
    var isShowing by mutableStateOf(false)

    suspend fun show(tag: String, offset: Offset, height: Dp, menuItem: @Composable () -> Unit, content: @Composable BoxScope.() -> Unit) {
        this.tag = tag
        this.offset = offset
        this.contentHeight = height
        this.menuItem = menuItem
        this.content = content
        isShowing = true
        progress.animateTo(1f, spring(1f, 700f))
    }

    suspend fun dismiss() {
        isShowing = false
        progress.animateTo(0f, spring(1f, 600f))
        // Cleared only once progress reaches 0, so the menu can still be drawn while it closes.
        menuItem = null
        content = null
        tag = null
    }

    suspend fun dismissImmediately() {
        isShowing = false
        progress.snapTo(0f)
        menuItem = null
        content = null
        tag = null
    }
}
