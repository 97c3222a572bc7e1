/*
 * Boot step that initializes the cloud controller obtained from Koin.
 */
package ru.quamevan.miratra.boot

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.CloudController

class CloudInitTask : BootTask() {
    override suspend fun run() {
        MiraTra.koin.get<CloudController>().init()
    }
}
