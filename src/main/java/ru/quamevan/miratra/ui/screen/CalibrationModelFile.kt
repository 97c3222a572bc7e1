/*
 * Presents a bundled calibration model as a CloseableFile: copy reads the whole .stl resource into
 * memory, writes it to the target path, and reports progress once with 1f.
 */
package ru.quamevan.miratra.ui.screen

import okio.FileSystem
import okio.Path
import okio.buffer
import ru.quamevan.miratra.CloseableFile
import ru.quamevan.miratra.utils.SYSTEM_COMPAT
import miratra.composeapp.generated.resources.Res

class CalibrationModelFile(val model: CalibrationModel) : CloseableFile() {
    override val displayName: String get() = "${model.key}.stl"

    override suspend fun copy(into: Path, listener: (Float) -> Unit) {
        val bytes = Res.readBytes("files/models/${model.key}.stl")
        FileSystem.SYSTEM_COMPAT.sink(into).buffer().use { it.write(bytes) }
        listener(1f)
    }

    /**
     * No resource stays open between calls, so there is nothing to release here.
     */
    override fun close() {}
}
