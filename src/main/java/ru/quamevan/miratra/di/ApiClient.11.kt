package ru.quamevan.miratra.di

import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.SyncState

class ApiClient {
    // Sends a byte payload to the sync endpoint and decodes the reply.
    suspend fun syncUpload(cross: Boolean, data: ByteArray): SyncState =
        json.decodeFromString(
            SyncState.serializer(),
            withContext(client.coroutineContext) {
                // getHost() must end with a slash, because the path is appended directly.
                client.post("${getHost()}sync/upload") {
                    if (cross) {
                        // Without cross, the client's default User-Agent is sent.
                        header("User-Agent", "SysoLike/1.0")
                    }
                    setBody(data)
                }
            }.bodyAsText()
        )

    private val json = Json {
        // Extra reply fields are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
