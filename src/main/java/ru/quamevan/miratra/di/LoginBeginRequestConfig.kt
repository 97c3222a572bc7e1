/*
 * Prepares the request that starts a login with the shared user agent, language header and
 * timeouts; an Authorization header is added only if a cloud token is already stored.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.userAgent

class LoginBeginRequestConfig(private val apiClient: ApiClient) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.userAgent("MiraTra/1.0.0-26")
        builder.header("Locale", Locale.current.language)
        apiClient.prefs.cloudApiToken?.let { builder.header("Authorization", "Bearer $it") }
        builder.timeout(RequestTimeoutConfig)
    }
}
