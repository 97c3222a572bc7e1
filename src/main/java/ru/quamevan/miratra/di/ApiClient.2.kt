package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.LoginState

class ApiClient(
    val host: String,
    val client: HttpClient,
    private val json: Json
) {

    /**
     * Sends a GET request to the login check endpoint and decodes the reply into a [LoginState].
     */
    suspend fun loginCheck(sessionId: String): LoginState {
        val path = "login/check"
        val method = "GET"
        val resp = withContext(client.coroutineContext) {
            // The session id is sent as the whole Authorization value, with no scheme prefix.
            val block: HttpRequestBuilder.() -> Unit = {
                header("Authorization", sessionId)
            }
            val url = host + path
            if (method == "GET") {
                val builder = HttpRequestBuilder()
                builder.url(url)
                builder.block()
                builder.method = HttpMethod.Get
                HttpStatement(builder, client).execute()
            } else {
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                builder.url(url)
                builder.block()
                builder.method = HttpMethod.Post
                HttpStatement(builder, client).execute()
            }
        }

        val body = resp.bodyAsText()
        // The status code is not checked, so an error reply that is not LoginState JSON makes this
        // throw.
        return json.decodeFromString<LoginState>(LoginState.serializer(), body)
    }

}
