/*
 * Suspend supplier that copies the captured photo to the cache path and returns that path.
 */
package ru.quamevan.miratra.ui.screen

import okio.Path
import ru.quamevan.miratra.CapturePhoto

internal class PhotoCacheCopy(private val photo: CapturePhoto, private val cache: Path) :
    suspend () -> Path {
    override suspend fun invoke(): Path {
        photo.copy(cache, 1024)
        return cache
    }
}
