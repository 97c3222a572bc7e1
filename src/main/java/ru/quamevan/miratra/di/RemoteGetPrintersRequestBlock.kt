/*
 * Prepares the printer list request with the fixed user agent, a Locale header holding the current
 * language code and the shared timeout. Authorization is attached only when a cloud token is
 * stored.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.userAgent

class RemoteGetPrintersRequestBlock(private val client: ApiClient) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.apply {

userAgent("MiraTra/1.0.0-26")
header("Locale", Locale.current.language)
client.prefs.cloudApiToken?.let {
    header("Authorization", "Bearer $it")
}

this.timeout(RequestTimeoutConfig)

        }
    }
}
