package ru.quamevan.miratra.boot

import java.io.IOException
import okio.FileSystem
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

class ClearCacheTask : BootTask() {
    @Throws(IOException::class)
    override suspend fun run() {
        val slic3rLib: Slic3rConfigRepo = MiraTra.koin.get()
        // Deletes the entries inside modelsDir, then gcodesDir, keeping both directories; any
        // IOException from list or delete stops the task.
        FileSystem.SYSTEM_COMPAT.list(slic3rLib.modelsDir).forEach {
            FileSystem.SYSTEM_COMPAT.delete(it)
        }

        FileSystem.SYSTEM_COMPAT.list(slic3rLib.gcodesDir).forEach {
            FileSystem.SYSTEM_COMPAT.delete(it)
        }
    }
}
