/*
 * Prepares the printer creation request with the common headers and the shared timeout, then
 * passes the printer name as the name query parameter.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.userAgent

class RemoteCreatePrinterRequestBlock(private val client: ApiClient, private val name: String) :
    (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.apply {

userAgent("MiraTra/1.0.0-26")
header("Locale", Locale.current.language)
// With a null token the request goes out without any Authorization header.
client.prefs.cloudApiToken?.let {
    header("Authorization", "Bearer $it")
}

this.timeout(RequestTimeoutConfig)

            // Ktor adds this to the URL query, not a body, so an empty name is still sent as
            // name=.
            parameter("name", name)
        }
    }
}
