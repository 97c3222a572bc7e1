/*
 * Abstract photo source that writes an image into a path, capped in size.
 */
package ru.quamevan.miratra

import okio.Path

abstract class CapturePhoto {
    abstract suspend fun copy(
        into: Path,
        sizeAtMost: Int // largest side
    )
}
