package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.BoolResponse

class ApiClient(private val client: HttpClient, private val json: Json) {
    suspend fun logout(
    ): BoolResponse {
        // The request runs in the client's own coroutine context, and the body is read afterwards
        // in the caller's context.
        val response = withContext(getClient().coroutineContext) {
            // The host string is joined with no separator, so it must end with a slash.
            val requestUrl = getHost() + "logout"
            getClient().get(requestUrl) {
            }
        }
        val bodyText = response.bodyAsText()
        // This throws if the body isn't JSON matching BoolResponse.
        return json.decodeFromString(bodyText)
    }

    suspend fun modelsGenerate(
        data: ByteArray,
    ): ByteArray {
        val response = withContext(getClient().coroutineContext) {
            val requestUrl = getHost() + "models/generate"
            getClient().post {
                method = HttpMethod.Post
                url(requestUrl)
                setBody(data)
            }
        }
        // The raw response bytes are returned without decoding.
        return response.bodyAsBytes()
    }
}
