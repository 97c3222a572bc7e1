/*
 * Closeable file handle with an optional display name that copies into a path and reports
 * progress.
 */
package ru.quamevan.miratra

import okio.Path

abstract class CloseableFile : AutoCloseable {
    abstract val displayName: String?

    var isUsing = false

    abstract suspend fun copy(into: Path, listener: (percent: Float) -> Unit)
}
