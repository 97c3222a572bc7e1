/*
 * Configures the request that uploads binary model data. It sets the shared user agent and Locale
 * headers, and adds a bearer token only when one is stored. The bytes are sent as a Base64 text
 * body, and the longer model timeout replaces the shared one.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.userAgent
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class ModelsGenerateRequestBlock(private val client: ApiClient, private val data: ByteArray) :
    (HttpRequestBuilder) -> Unit {
    @OptIn(ExperimentalEncodingApi::class)
    override fun invoke(builder: HttpRequestBuilder) {
        builder.apply {

userAgent("MiraTra/1.0.0-26")
// The header carries only the current language code, not the region.
header("Locale", Locale.current.language)
client.prefs.cloudApiToken?.let {
    header("Authorization", "Bearer $it")
}

this.timeout(RequestTimeoutConfig)

            // The model data is sent as Base64 plain text
            setBody(TextContent(Base64.Default.encode(data), ContentType.Text.Plain))

// Each timeout call installs a fresh config, so this call, made after the shared one, decides the
// final limits.
this.timeout(ModelsGenerateTimeoutBlock)
        }
    }
}
