/*
 * Wraps model bytes held in memory as a CloseableFile, so callers can copy it to a path like any
 * other file. Each instance gets a random UUID name with an .stl extension.
 */
package ru.quamevan.miratra.di

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import okio.FileSystem
import okio.Path
import okio.buffer

import ru.quamevan.miratra.CloseableFile
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

@OptIn(ExperimentalUuidApi::class)
class GeneratedAiModelFile(private val res: ByteArray) : CloseableFile() {
    override val displayName: String = Uuid.random().toString() + ".stl"

    /**
     * Nothing to release, since the data lives only in the byte array.
     */
    override fun close() {
    }

    /**
     * Writes all bytes in one call and reports progress 1f only after the write finishes, with no
     * values in between.
     */
    override suspend fun copy(into: Path, listener: (Float) -> Unit) {
        FileSystem.SYSTEM_COMPAT.sink(into, false).buffer().use {
            it.write(res)
        }
        listener(1f)
    }
}
