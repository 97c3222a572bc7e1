package ru.quamevan.miratra.di

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.RemotePrinter

class ApiClient {

    private val json = Json {
        // Polymorphic payloads are told apart by an "eventType" field instead of the default
        // "type".
        classDiscriminator = "eventType"
    }

    suspend fun remoteGetPrinters(): List<RemotePrinter> {
        val path = "remote/getPrinters"
        val requestMethod = "GET"
        // The request runs on the HTTP client's own coroutine context
        val result = withContext(client.coroutineContext) {
            // Plain concatenation: host must end with a slash, since path has none.
            val fullUrl = host + path
            if (requestMethod == "GET") {
                val builder = HttpRequestBuilder()
                builder.url(fullUrl)
                builder.method = HttpMethod.Get
                HttpStatement(builder, client).execute()
            } else {
                val builder = HttpRequestBuilder()
                builder.url(fullUrl)
                builder.method = HttpMethod.Post
                HttpStatement(builder, client).execute()
            }
        }
        // The body must be a top-level JSON array; unknown keys or another shape make decoding
        // throw.
        return json.decodeFromString(ListSerializer(RemotePrinter.serializer()), result.bodyAsText())
    }
}
