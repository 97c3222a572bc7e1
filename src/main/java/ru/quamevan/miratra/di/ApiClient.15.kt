package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.TimestampResponse

class ApiClient(val client: HttpClient, private val json: Json) {

	suspend fun utilsGetTime(): TimestampResponse {
		val path = "utils/getTimestamp"
		val method = "GET"
		val block: HttpRequestBuilder.() -> Unit = {}
		// The request runs in the client's own coroutine context, so it is cancelled when the
		// client is.
		val response: HttpResponse = withContext(client.coroutineContext) {
			// The path has no leading slash, so getHost() must end with one for the two to join
			// into a valid URL.
			val url = getHost() + path
			if (method == "GET") {
				client.get(url) { block() }
			} else {
				client.post(url) { block() }
			}
		}
		// Raw bytes and plain text are returned as they are, anything else is decoded from JSON
		return when (TimestampResponse::class.java) {
			ByteArray::class.java -> response.bodyAsBytes() as TimestampResponse
			String::class.java -> response.bodyAsText() as TimestampResponse
			else -> json.decodeFromString(TimestampResponse.serializer(), response.bodyAsText())
		}
	}

}
