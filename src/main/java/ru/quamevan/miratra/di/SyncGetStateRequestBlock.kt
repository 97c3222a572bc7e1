/*
 * Prepares the sync state request the same way as the sync download: common headers, the shared
 * timeout, and a platform query value chosen by the cross flag.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.text.intl.Locale
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.userAgent
import ru.quamevan.miratra.Platform

class SyncGetStateRequestBlock(private val client: ApiClient, private val cross: Boolean) :
    (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.apply {

userAgent("MiraTra/1.0.0-26")
header("Locale", Locale.current.language)
client.prefs.cloudApiToken?.let {
    header("Authorization", "Bearer $it")
}

this.timeout(RequestTimeoutConfig)

            // When cross is true the literal cross is sent, otherwise Platform.syncName is sent,
            // so the two modes query separate state.
            parameter("platform", if (cross) "cross" else Platform.syncName)
        }
    }
}
