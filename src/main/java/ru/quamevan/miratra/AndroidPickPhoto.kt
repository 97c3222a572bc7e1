/*
 * Reads the picked image from its content URI, shrinks it so neither side exceeds sizeAtMost while
 * keeping the aspect ratio, then writes it to the target path as JPEG at quality 100.
 */
package ru.quamevan.miratra

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import okio.FileSystem
import okio.Path
import okio.buffer
import ru.quamevan.miratra.utils.SYSTEM_COMPAT
import java.io.ByteArrayOutputStream

class AndroidPickPhoto(val uri: Uri) : PickPhoto() {
    override suspend fun copy(into: Path, sizeAtMost: Int) {
        AndroidApp.context.contentResolver.openInputStream(uri)!!.use {
            // downscale so that the longest side is at most sizeAtMost px
            var bitmap = BitmapFactory.decodeStream(it)
            if (bitmap.width > sizeAtMost || bitmap.height > sizeAtMost) {
                val scaled = if (bitmap.width > bitmap.height) {
                    // For example, 4000×3000 at 1024 becomes 1024×768; the Int conversion truncates
                    // the short side.
                    Bitmap.createScaledBitmap(bitmap, sizeAtMost, (sizeAtMost.toFloat() * bitmap.height / bitmap.width).toInt(), true)
                } else {
                    // Portrait and square images fix the height instead, so 3000×4000 at 1024
                    // becomes 768×1024.
                    Bitmap.createScaledBitmap(bitmap, (sizeAtMost.toFloat() * bitmap.width / bitmap.height).toInt(), sizeAtMost, true)
                }
                bitmap.recycle()
                bitmap = scaled
            }

            val stream = ByteArrayOutputStream()
            // The whole JPEG is held in memory before anything is written to the target file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

            FileSystem.SYSTEM_COMPAT.sink(into).buffer().use { sink ->
                sink.write(stream.toByteArray())
            }

            // The bitmap is freed only once its compressed bytes are already in the file.
            bitmap.recycle()
        }
    }
}
