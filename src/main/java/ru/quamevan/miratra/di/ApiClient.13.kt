package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.UserFeatures

class ApiClient(
    val client: HttpClient,
    private val json: Json
) {

    suspend fun userGetFeatures(): UserFeatures {
        val path = "user/getFeatures"
        val method = "GET"
        val response = withContext(client.coroutineContext) {
            val block: HttpRequestBuilder.() -> Unit = {}
            // Path is appended with no separator, so host must end in a slash for
            // "user/getFeatures" to form a valid URL.
            val fullUrl = host + path
            if (method == "GET") {
                HttpStatement(HttpRequestBuilder().apply {
                    url(fullUrl)
                    block()
                    // Set after block() so the builder block cannot replace the GET method.
                    this.method = HttpMethod.Get
                }, client).execute()
            } else {
                HttpStatement(HttpRequestBuilder().apply {
                    this.method = HttpMethod.Post
                    url(fullUrl)
                    block()
                    // Set again after block() so POST stays the method even if the block changed
                    // it.
                    this.method = HttpMethod.Post
                }, client).execute()
            }
        }
        // Raw bytes and plain text are returned as is, anything else is decoded from JSON
        val type: Class<*> = UserFeatures::class.java
        return when (type) {
            ByteArray::class.java -> response.bodyAsBytes() as UserFeatures
            String::class.java -> response.bodyAsText() as UserFeatures
            else -> json.decodeFromString(UserFeatures.serializer(), response.bodyAsText())
        }
    }
}
