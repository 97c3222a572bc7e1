/*
 * Prepares the sync upload request. It sets the common headers and the shared timeout, chooses the
 * platform query value from the cross flag, and sends the raw bytes Base64-encoded as a plain text
 * body.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.userAgent
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import ru.quamevan.miratra.Platform

class SyncUploadRequestBlock(
    private val client: ApiClient,
    private val cross: Boolean,
    private val data: ByteArray
) : (HttpRequestBuilder) -> Unit {
    @OptIn(ExperimentalEncodingApi::class)
    override fun invoke(builder: HttpRequestBuilder) {
        builder.apply {

userAgent("MiraTra/1.0.0-26")
header("Locale", Locale.current.language)
client.prefs.cloudApiToken?.let {
    header("Authorization", "Bearer $it")
}

// No longer timeout is applied here, unlike the model upload, so the body must finish within the
// shared limit. Base64 grows the data by about 4/3, so 300 bytes become 400 characters.
this.timeout(RequestTimeoutConfig)

            // When cross is true the literal cross is sent, otherwise this platform's sync name is
            // sent.
            parameter("platform", if (cross) "cross" else Platform.syncName)

            // The sync data is sent as Base64 plain text
            setBody(TextContent(Base64.Default.encode(data), ContentType.Text.Plain))
        }
    }
}
