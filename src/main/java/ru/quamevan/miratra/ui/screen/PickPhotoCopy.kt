/*
 * Copy step that writes the picked photo to the cache path and returns that path.
 */
package ru.quamevan.miratra.ui.screen

import okio.Path
import ru.quamevan.miratra.PickPhoto

internal class PickPhotoCopy(
    private val photo: PickPhoto,
    private val cache: Path
) : suspend () -> Path {

    override suspend operator fun invoke(): Path {
        photo.copy(cache, 1024)
        return cache
    }
}
