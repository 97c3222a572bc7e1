package ru.quamevan.miratra.boot

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.launch
import ru.quamevan.miratra.MiraTra

class CheckBoostyTask : BootTask() {
    override suspend fun run() {
        val http = MiraTra.koin.get<HttpClient>()
        // Launched in the client's scope, so run returns at once; a failed request and statuses
        // other than 200 and 403 leave boostyAvailable unchanged.
        http.launch {
            val resp = runCatching { http.get("https://app.example/check_russia.txt") }.getOrNull() ?: return@launch
            if (resp.status == HttpStatusCode.OK) {
                MiraTra.boostyAvailable = true
            } else if (resp.status == HttpStatusCode.Forbidden) {
                MiraTra.boostyAvailable = false
            }
        }
    }
}
