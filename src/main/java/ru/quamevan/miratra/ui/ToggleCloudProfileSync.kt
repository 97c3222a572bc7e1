/*
 * Flips the cloud profile sync preference, and starts an automatic sync check only when the
 * preference turns on.
 */
package ru.quamevan.miratra.ui

import io.ktor.client.HttpClient
import kotlinx.coroutines.launch
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.prefs

public fun toggleCloudProfileSync(client: HttpClient, cloud: CloudController) {
    prefs.isCloudProfileSyncEnabled = !prefs.isCloudProfileSyncEnabled
    if (prefs.isCloudProfileSyncEnabled) {
        // Launched on the client's scope, so this returns before the check finishes.
        client.launch {
            // Sync failures are swallowed; the toggle itself stays applied
            runCatching {
                cloud.checkAutoSync()
            }
        }
    }
}
