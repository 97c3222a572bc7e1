/*
 * Loads server data from the JSON cached in prefs, then refreshes it from the API in the
 * background once the last check is a day old.
 */
package ru.quamevan.miratra.boot

import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.ServerData
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.ApiClient
import ru.quamevan.miratra.di.TimeRepo
import ru.quamevan.miratra.di.prefs

class BeamServerDataTask : BootTask() {
    override suspend fun run() {
        val json = MiraTra.koin.get<Json>()

        MiraTra.serverData = json.decodeFromString<ServerData>(prefs.serverData)

        val timeRepo: TimeRepo = MiraTra.koin.get()
        val api: ApiClient = MiraTra.koin.get()

        // Refresh the cached server data at most once a day
        if (timeRepo.realTimeMillis - prefs.lastCheckedServerData >= 86400000L) {
            // Runs in the client's scope, so run returns without waiting; runCatching swallows
            // failures, which leaves the cache and timestamp unchanged so a later boot tries
            // again.
            api.client.launch {
                runCatching {
                    val data = api.utilsGetData()
                    prefs.serverData = json.encodeToString(data)
                    prefs.lastCheckedServerData = timeRepo.realTimeMillis
                    MiraTra.serverData = data
                }
            }
        }
    }
}
