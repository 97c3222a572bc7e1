/*
 * Suspend callback that removes the cache path and then hands the received CloseableFile to the
 * shared file handler flow.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path
import ru.quamevan.miratra.CloseableFile
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

internal class FileHandlerPublisher(
    private val cache: Path,
    private val scope: CoroutineScope,
) : suspend (CloseableFile) -> Unit {
    override suspend fun invoke(file: CloseableFile) {
        // The cache file is deleted before file is published.
        FileSystem.SYSTEM_COMPAT.delete(cache)
        // The emit runs in a new coroutine on scope, so invoke returns without waiting for the
        // flow to accept the file.
        scope.launch { MiraTra.fileHandlerFlow.emit(file) }
    }
}
