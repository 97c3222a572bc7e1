package ru.quamevan.miratra.di

import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.statement.bodyAsText
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.withContext

class ApiClient {

    // Fetches the synced data and decodes the Base64 text the server returns.
    @OptIn(ExperimentalEncodingApi::class)
    suspend fun syncGet(cross: Boolean): ByteArray {
        val base = Base64.Default
        val path = "sync/get"
        val method = "GET"
        val response = withContext(client.coroutineContext) {
            // host must end with a slash, because no separator is added before "sync/get".
            val url = host + path
            if (method == "GET") {
                client.prepareGet(url) {
                    // Sent in the query string as "cross=true" or "cross=false".
                    parameter("cross", cross)
                }.execute()
            } else {
                client.preparePost(url) {
                    parameter("cross", cross)
                }.execute()
            }
        }
        // Malformed Base64 throws IllegalArgumentException instead of yielding partial bytes.
        return base.decode(response.bodyAsText())
    }

}
