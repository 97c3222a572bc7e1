package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.UserInfo

class ApiClient(val client: HttpClient, private val json: Json) {
    /**
     * Only sending the request runs in the client's coroutine context; reading and decoding the
     * body happen afterwards in the caller's context.
     */
    suspend fun userGetInfo(): UserInfo = withContext(client.coroutineContext) {
        client
            .prepareRequest {
                // The path is appended directly, so host must end with a slash.
                url(host + "user/getInfo")
                method = HttpMethod.Get
            }
            .execute()
    }
        .bodyAsText()
        .let {
            json.decodeFromString<UserInfo>(
                it
            )
        }
}
