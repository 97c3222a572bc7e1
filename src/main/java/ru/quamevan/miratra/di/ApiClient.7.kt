package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.RemotePrinter

// This file shows part 7 of the ApiClient class: the request that creates a remote printer.
// Members used here that are declared in other parts:
//   fun getClient(): HttpClient
//   fun getHost(): String
class ApiClient {
    private val client: HttpClient
    private val json: Json

    suspend fun remoteCreatePrinter(name: String): RemotePrinter {
        // The request runs in the HTTP client's own coroutine context
        val response = withContext(getClient().coroutineContext) {
            // getHost() must end with a slash, because the path is appended to it directly.
            getClient().get(getHost() + "remote/createPrinter") {
                // Ktor URL-encodes the name as a query parameter.
                parameter("name", name)
            }
        }
        // A body that isn't valid RemotePrinter JSON makes decodeFromString throw a
        // SerializationException.
        return response.bodyAsText().run { json.decodeFromString(RemotePrinter.serializer(), this) }
    }
}
