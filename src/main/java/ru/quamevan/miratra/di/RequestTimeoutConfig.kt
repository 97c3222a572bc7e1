/*
 * Sets the whole-request, socket and connection limits each to 1000 ms, one second.
 */
package ru.quamevan.miratra.di

import io.ktor.client.plugins.HttpTimeoutConfig

internal object RequestTimeoutConfig : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = 1000L
        config.socketTimeoutMillis = 1000L
        config.connectTimeoutMillis = 1000L
    }
}
