/*
 * Empties the models and gcodes directories of the slicer config repo at boot by deleting each
 * entry listed directly inside them.
 */
package ru.quamevan.miratra.boot

import java.io.IOException
import okio.FileSystem
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

class ClearCacheTask : BootTask() {
    @Throws(IOException::class)
    override suspend fun run() {
        val configRepo: Slic3rConfigRepo = MiraTra.koin.get()
        // Only direct children are listed, and models are cleared before gcodes.
        FileSystem.SYSTEM_COMPAT.list(configRepo.modelsDir).forEach {
            FileSystem.SYSTEM_COMPAT.delete(it)
        }

        FileSystem.SYSTEM_COMPAT.list(configRepo.gcodesDir).forEach {
            FileSystem.SYSTEM_COMPAT.delete(it)
        }
    }
}
