/*
 * Applies the shared user agent, Locale header, optional bearer token and timeouts, then adds the
 * given session id as a sessionId query parameter.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.userAgent

class SessionIdRequestConfig(private val apiClient: ApiClient, private val sessionId: String) :
    (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.userAgent("MiraTra/1.0.0-26")
        builder.header("Locale", Locale.current.language)
        // No Authorization header is sent while no cloud token is stored; with token abc the
        // header reads "Bearer abc".
        apiClient.prefs.cloudApiToken?.let { builder.header("Authorization", "Bearer $it") }
        builder.timeout(RequestTimeoutConfig)
        builder.parameter("sessionId", sessionId)
    }
}
