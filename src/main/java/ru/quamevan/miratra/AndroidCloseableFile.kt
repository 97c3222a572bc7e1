/*
 * Wraps a content Uri as a file that can report its display name and stream its bytes to a path
 * with progress callbacks.
 */
package ru.quamevan.miratra

import android.net.Uri
import android.provider.OpenableColumns

import okio.FileSystem
import okio.Path
import okio.buffer

import ru.quamevan.miratra.utils.SYSTEM_COMPAT

class AndroidCloseableFile(val uri: Uri) : CloseableFile() {
    /**
     * Queries the first row's display name once; it is null if the query returns no cursor or no
     * rows.
     */
    override val displayName by lazy {
        AndroidApp.context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null
        )?.use {
            if (it.moveToFirst()) {
                it.getString(0)
            } else {
                null
            }
        }
    }

    override fun close() {
        // Dummy
    }

    override suspend fun copy(into: Path, listener: (Float) -> Unit) {
        // The size is -1 when the descriptor cannot be opened, and statSize can itself report -1
        // when the size is unknown.
        val size =
            AndroidApp.context.contentResolver.openFileDescriptor(uri, "r")
                ?.use { it.statSize } ?: -1L
        AndroidApp.context.contentResolver.openInputStream(uri)?.use { input ->
            FileSystem.SYSTEM_COMPAT.sink(into)
                .buffer()
                .use { out ->
                    val buffer = ByteArray(10 * 1024)
                    var read: Int
                    var writtenSoFar = 0L

                    // Copies in 10 KiB chunks until read returns -1 at end of stream.
                    do {
                        read = input.read(buffer)
                        if (read > 0) {
                            out.write(buffer, 0, read)
                            writtenSoFar += read
                            if (size != -1L) {
                                // Reports the fraction done; for example, 5120 of 20480 bytes
                                // gives 0.25.
                                listener((writtenSoFar.toDouble() / size).toFloat())
                            } else {
                                // With an unknown size, every chunk reports -1.
                                listener(-1f)
                            }
                        }
                    } while (read > 0)
                }
        } ?: error("Failed to open $uri")
    }
}
