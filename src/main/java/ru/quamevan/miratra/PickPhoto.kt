/*
 * Abstract photo source that copies its photo into a path, given sizeAtMost.
 */
package ru.quamevan.miratra

import okio.Path

abstract class PickPhoto {
    abstract suspend fun copy(into: Path, sizeAtMost: Int)
}
