/*
 * Reads the slicer config file as UTF-8 and wraps it as the repo's config, declaring the print
 * config warmup task as a dependency.
 */
package ru.quamevan.miratra.boot

import okio.FileSystem
import okio.buffer
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

class LoadSlic3rConfigTask : BootTask(listOf(PrintConfigWarmupTask::class)) {
    override suspend fun run() {
        val configRepo: Slic3rConfigRepo = MiraTra.koin.get()
        val configFile = configRepo.configFile

        // When the file is absent, the repo keeps its current config.
        if (FileSystem.SYSTEM_COMPAT.exists(configFile)) {
            configRepo.config = Slic3rConfigWrapper(
                FileSystem.SYSTEM_COMPAT.source(configFile).buffer().use {
                    it.readUtf8()
                }
            )
        }
    }
}
