/*
 * Turns straight RGBA bytes into a Coil image by premultiplying them in place and then copying
 * them into an ARGB_8888 bitmap.
 */
package ru.quamevan.miratra.ui

import android.graphics.Bitmap

import coil3.BitmapImage
import coil3.asImage

import java.nio.ByteBuffer

private fun premult(pixels: ByteArray) {
    for (i in pixels.indices step 4) {
        val r = pixels[i].toUByte().toInt()
        val g = pixels[i + 1].toUByte().toInt()
        val b = pixels[i + 2].toUByte().toInt()
        val a = pixels[i + 3].toUByte().toInt()

        // Rounded scaling by alpha: r=200 and a=128 give (25600+127)/255 = 100.
        pixels[i] = ((r * a + 127) / 255).toByte()
        pixels[i + 1] = ((g * a + 127) / 255).toByte()
        pixels[i + 2] = ((b * a + 127) / 255).toByte()
        pixels[i + 3] = a.toByte()
    }
}

fun createNativeImage(
    data: ByteArray,
    width: Int,
    height: Int
): BitmapImage {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Mutates the caller's array, which must hold at least width*height*4 bytes.
    premult(data)
    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data))
    return bitmap.asImage(shareable = true)
}
