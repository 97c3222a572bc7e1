package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.ModelsRemainingCount

class ApiClient(val client: HttpClient, val host: String) {
    private val json = Json {
        // Fields the server adds beyond ModelsRemainingCount are skipped instead of failing the
        // decode.
        ignoreUnknownKeys = true
    }

    suspend fun modelsGetRemainingCount(): ModelsRemainingCount {
        val path = "models/getRemainingCount"
        val requestMethod = "GET"
        // The request runs on the HTTP client's own coroutine context
        val _response =
            withContext(client.coroutineContext) {
                val configure: HttpRequestBuilder.() -> Unit = {
                    contentType(ContentType.Application.Json)
                }
                // Plain concatenation adds no separator, so host must end with a slash or the path
                // runs into the host name.
                val url = host + path
                if (requestMethod == "GET") {
                    client.get(url) { configure() }
                } else {
                    client.post(url) { configure() }
                }
            }
        val _responseBody = _response.bodyAsText()
        // A body that isn't matching JSON makes this throw rather than return a default.
        return json.decodeFromString(_responseBody)
    }
}
