/*
 * Callback that deletes the cached photo at the given path, then publishes the received file on
 * the shared file handler flow.
 */
package ru.quamevan.miratra.ui.screen

import okio.FileSystem
import okio.Path
import ru.quamevan.miratra.CloseableFile
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

internal class CloseableFileHandler(private val cache: Path) : suspend (CloseableFile) -> Unit {

    override suspend operator fun invoke(file: CloseableFile) {
        FileSystem.SYSTEM_COMPAT.delete(cache)
        MiraTra.fileHandlerFlow.emit(file)
    }
}
