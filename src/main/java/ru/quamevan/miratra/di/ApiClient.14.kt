package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromString
import ru.quamevan.miratra.ServerData

class ApiClient(val client: HttpClient, private val json: Json) {

    suspend fun utilsGetData(): ServerData {
        val path = "utils/getData"
        val method = "GET"
        // The request runs in the client's coroutine context; the response is handed back to the
        // caller's context afterwards.
        val response: HttpResponse = withContext(client.coroutineContext) {
            val block: HttpRequestBuilder.() -> Unit = {}
            // The path has no leading slash, so host must end with "/" for the two to join.
            val requestUrl = host + path
            if (method == "GET") {
                client.get(requestUrl) {
                    block()
                }
            } else {
                client.post {
                    this.method = HttpMethod.Post
                    url(requestUrl)
                    block()
                }
            }
        }

        // Raw bytes and plain text are returned as is, anything else is decoded from JSON
        val type: Class<*> = ServerData::class.java
        if (type == ByteArray::class.java) {
            return response.bodyAsBytes() as ServerData
        }
        if (type == String::class.java) {
            return response.bodyAsText() as ServerData
        }
        // A body that is not valid JSON for ServerData throws a SerializationException here.
        return json.decodeFromString<ServerData>(response.bodyAsText())
    }
}
