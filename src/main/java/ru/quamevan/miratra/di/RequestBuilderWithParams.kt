/*
 * Applies the shared user agent, Locale header, optional bearer token and timeouts, then runs the
 * caller's builder block.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.userAgent

class RequestBuilderWithParams(
    private val apiClient: ApiClient,
    private val params: HttpRequestBuilder.() -> Unit
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.userAgent("MiraTra/1.0.0-26")
        builder.header("Locale", Locale.current.language)
        apiClient.prefs.cloudApiToken?.let { builder.header("Authorization", "Bearer $it") }
        builder.timeout(RequestTimeoutConfig)
        // Runs last, so the caller's block sees the defaults already set and its own changes are
        // applied after them.
        params.invoke(builder)
    }
}
