package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.LoginData

class ApiClient(
    val client: HttpClient,
    private val json: Json,
    val host: String = "https://api.service.example/v1/",
) {
    private val prefs = getPrefs()

    // Sends a GET (or POST for any other method) to host + path and reads the body
    // as raw bytes, as text, or decodes it from JSON into T.
    private suspend inline fun <reified T : Any> makeRequest(
        path: String,
        method: String = "GET",
        noinline params: HttpRequestBuilder.() -> Unit = {}
    ): T {
        val response = withContext(client.coroutineContext) {
            // Plain concatenation, so host must end with a slash and path must not start with one.
            val url = host + path
            if (method == "GET") {
                client.get(url, params)
            } else {
                client.post(url, params)
            }
        }
        // Only ByteArray and String skip JSON decoding; every other T is parsed from the body
        // text.
        return when (T::class) {
            ByteArray::class -> response.bodyAsBytes() as T
            String::class -> response.bodyAsText() as T
            else -> json.decodeFromString<T>(response.bodyAsText())
        }
    }
    
    /**
     * Uses the default GET and decodes the JSON body into LoginData.
     */
    suspend fun loginBegin(): LoginData = makeRequest("login/begin")

}
