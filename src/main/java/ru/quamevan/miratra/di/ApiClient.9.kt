package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.SyncState

class ApiClient(
    private val client: HttpClient,
    private val json: Json
) {

    suspend fun syncGetState(cross: Boolean): SyncState {
        val path = "sync/getState"
        val requestMethod = "GET"
        // The request runs in the client's coroutine context, not the caller's.
        val response = withContext(getClient().coroutineContext) {
            // The parameter block is built once so the same query applies whether the request goes
            // out as GET or POST.
            val block: HttpRequestBuilder.() -> Unit = {
                parameter("cross", cross)
            }
            // The path has no leading slash, so getHost() needs a trailing slash to form a valid
            // URL.
            val fullUrl = getHost() + path
            if (requestMethod == "GET") {
                getClient().get(fullUrl, block)
            } else {
                getClient().post {
                    this.method = HttpMethod.Post
                    url(fullUrl)
                    block()
                }
            }
        }

        // Raw bytes and plain text are returned as is, anything else is decoded from JSON
        val type: Class<*> = SyncState::class.java
        if (type !== ByteArray::class.java) {
            if (type === String::class.java) {
                return response.bodyAsText() as SyncState
            }
            // A body that doesn't match SyncState makes decodeFromString throw.
            return json.decodeFromString<SyncState>(response.bodyAsText())
        }
        return response.bodyAsBytes() as SyncState
    }
}
