/*
 * Builds and sends one HTTP request against apiClient's host. The path is appended to the host,
 * and RequestBuilderWithParams runs the shared setup before the caller's params block. The
 * response is returned once execute completes.
 */
package ru.quamevan.miratra.di

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope

class MakeRequestCoroutine(private val apiClient: ApiClient, private val path: String, private val method: String, private val params: HttpRequestBuilder.() -> Unit) : suspend (CoroutineScope) -> HttpResponse {

    override suspend fun invoke(scope: CoroutineScope): HttpResponse {
        val paramsFun = RequestBuilderWithParams(apiClient, params)
        val targetUrl = apiClient.host + path
        // Only an exact "GET" sends GET; any other string, such as "PUT" or "get", sends POST.
        return if (method == HttpMethod.Get.value) {
            apiClient.client.prepareRequest {
                url(targetUrl)
                paramsFun(this)
                // Set after paramsFun so a method chosen inside params cannot replace the one
                // picked here.
                this.method = HttpMethod.Get
            }.execute()
        } else {
            apiClient.client.prepareRequest {
                this.method = HttpMethod.Post
                url(targetUrl)
                paramsFun(this)
                this.method = HttpMethod.Post
            }.execute()
        }
    }
}
