/*
 * Writes a captured photo file to a path as JPEG at quality 100, first shrinking it so neither
 * side exceeds a limit.
 */
package ru.quamevan.miratra

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream
import java.io.File

import okio.FileSystem
import okio.Path
import okio.buffer

import ru.quamevan.miratra.utils.SYSTEM_COMPAT

class AndroidCapturePhoto(val file: File) : CapturePhoto() {
    override suspend fun copy(into: Path, sizeAtMost: Int) {
        var bitmap = BitmapFactory.decodeFile(file.absolutePath)
        // The longer side is clamped to sizeAtMost and the other is scaled to keep the aspect
        // ratio; for example, 4000x3000 with a limit of 1000 becomes 1000x750, and a square image
        // takes the else branch.
        if (bitmap.width > sizeAtMost || bitmap.height > sizeAtMost) {
            val scaled = if (bitmap.width > bitmap.height) {
                Bitmap.createScaledBitmap(
                    bitmap,
                    sizeAtMost,
                    (sizeAtMost.toFloat() * bitmap.height.toFloat() / bitmap.width.toFloat()).toInt(),
                    true
                )
            } else {
                Bitmap.createScaledBitmap(
                    bitmap,
                    (sizeAtMost.toFloat() * bitmap.width.toFloat() / bitmap.height.toFloat()).toInt(),
                    sizeAtMost,
                    true
                )
            }
            // The unscaled bitmap is freed once the scaled copy exists.
            bitmap.recycle()
            bitmap = scaled
        }

        // The image is compressed fully into memory and then written in one call.
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        FileSystem.SYSTEM_COMPAT.sink(into).buffer().use { sink ->
            sink.write(baos.toByteArray())
        }
        bitmap.recycle()
    }
}
