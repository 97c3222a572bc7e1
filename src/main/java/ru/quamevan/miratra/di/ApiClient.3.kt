package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.BoolResponse

class ApiClient(
    val client: HttpClient,
    private val json: Json
) {
    // Sends the login cancel request for the session on the client's context and reads the reply
    // as raw bytes, as text or as JSON, depending on the expected type.
    suspend fun loginCancel(sessionId: String): BoolResponse {
        val endpoint = "login/cancel"
        val method = "GET"
        val response = withContext(client.coroutineContext) {
            // With a GET request, the session id is sent in the URL query string.
            val builder: HttpRequestBuilder.() -> Unit = {
                parameter("sessionId", sessionId)
            }
            // host must end with a slash, because the endpoint is appended to it with no
            // separator.
            val url = host + endpoint
            if (method == "GET") {
                client.get(url, builder)
            } else {
                client.post(url, builder)
            }
        }

        val retClazz: Class<*> = BoolResponse::class.java
        return if (retClazz == ByteArray::class.java) {
            response.bodyAsBytes() as BoolResponse
        } else if (retClazz == String::class.java) {
            response.bodyAsText() as BoolResponse
        } else {
            // Decoding throws if the reply body is not JSON matching BoolResponse.
            json.decodeFromString<BoolResponse>(response.bodyAsText())
        }
    }
}
