/*
 * Prepares a login status check: the shared headers and timeouts, the session id as a sessionId
 * query parameter, and a per-request retry setting that turns retries off.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.retry
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.userAgent

class LoginCheckRequestConfig(private val apiClient: ApiClient, private val sessionId: String) :
    (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.userAgent("MiraTra/1.0.0-26")
        builder.header("Locale", Locale.current.language)
        apiClient.prefs.cloudApiToken?.let { builder.header("Authorization", "Bearer $it") }
        builder.timeout(RequestTimeoutConfig)
        builder.parameter("sessionId", sessionId)
        // Applies to this request only, so a failed check is reported at once rather than being
        // resent.
        builder.retry(LoginCheckRetryConfig)
    }
}
