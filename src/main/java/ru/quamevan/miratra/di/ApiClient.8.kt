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
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.BoolResponse

// The suspending call that deletes a printer on the remote server and decodes its boolean reply.
// Members used here but declared in other parts of this class:
//   fun getClient(): HttpClient
//   fun getHost(): String
class ApiClient {
    private val client: HttpClient
    private val json: Json

    /**
     * Reified T lets T::class be checked at runtime to choose bytes, text or JSON decoding.
     */
    private suspend inline fun <reified T> remoteApi(
        path: String,
        method: String = "POST",
        crossinline configure: HttpRequestBuilder.() -> Unit = {}
    ): T {
        val resp = withContext(getClient().coroutineContext) {
            // The path is appended with no separator, so getHost() must end with "/".
            val requestUrl = getHost() + path
            // Only the exact string "GET" issues a GET; any other value is sent as POST.
            if (method == "GET") {
                getClient().get(requestUrl) {
                    configure()
                }
            } else {
                getClient().post {
                    this.method = HttpMethod.Post
                    url(requestUrl)

                    configure()
                }
            }
        }
        // Raw bytes and plain text are returned as-is, anything else is decoded from JSON
        if (T::class == ByteArray::class) {
            return resp.bodyAsBytes() as T
        }
        if (T::class == String::class) {
            return resp.bodyAsText() as T
        }
        // A body that isn't valid JSON for T throws rather than returning.
        return json.decodeFromString<T>(resp.bodyAsText())
    }

    suspend fun remoteDeletePrinter(id: String): BoolResponse {
        return remoteApi("remote/deletePrinter", "GET") {
            parameter("id", id)
        }
    }
}
