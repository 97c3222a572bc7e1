/*
 * Renders the 2D bed offscreen at the current size and publishes the image, closing the previous
 * image's backing resource first.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntSize

import ru.quamevan.miratra.render.Bed2DDelegate

private suspend fun updateBedImage(
    delegate: Bed2DDelegate,
    sizeState: MutableState<IntSize>,
    refState: MutableState<AutoCloseable?>,
    imageState: MutableState<ImageBitmap>
) {
    val size = sizeState.value
    // A zero size renders nothing and keeps the previous image and its resource.
    if (size == IntSize.Zero) return
    refState.value?.close()
    val (image, ref) = bytesToImageBitmap(
        renderOffscreen(delegate, size.width, size.height),
        size.width,
        size.height
    )
    imageState.value = image
    refState.value = ref
}
