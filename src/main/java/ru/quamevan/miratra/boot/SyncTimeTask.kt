/*
 * Boot step that keeps the time repository's server-clock offset current: it applies the stored
 * offset, then, when online, refreshes it from the server in the background.
 */
package ru.quamevan.miratra.boot

import kotlinx.coroutines.launch
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.ApiClient
import ru.quamevan.miratra.di.TimeRepo
import ru.quamevan.miratra.di.prefs
import kotlin.time.Clock

class SyncTimeTask : BootTask() {
    override suspend fun run() {
        val timeRepo = MiraTra.koin.get<TimeRepo>()
        val api = MiraTra.koin.get<ApiClient>()

        // Applied first so the repository has an offset when offline or before the request
        // finishes.
        timeRepo.setTimeOffset(prefs.timeOffset)
        if (Platform.isOnline()) {
            api.client.launch {
                // Offset between server time and local clock; the stored offset is used if the request fails
                val result = runCatching {
                    // Example: a server timestamp of 1000500 and a local time of 1000000 give an
                    // offset of 500.
                    val offset = api.utilsGetTime().timestamp - Clock.System.now()
                        .toEpochMilliseconds()
                    prefs.timeOffset = offset
                    offset
                }

                timeRepo.setTimeOffset(result.getOrElse { prefs.timeOffset })
            }
        }
    }
}
