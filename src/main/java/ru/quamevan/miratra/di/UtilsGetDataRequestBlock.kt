/*
 * Prepares the data request with the common user agent and Locale headers and the shared timeout.
 * If the stored cloud token is null, the request is sent without Authorization.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.userAgent

class UtilsGetDataRequestBlock(private val client: ApiClient) : (HttpRequestBuilder) -> Unit {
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
