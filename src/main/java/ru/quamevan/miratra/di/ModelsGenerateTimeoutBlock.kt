/*
 * Raises the request, socket and connect timeouts together to 120000 ms, which is two minutes, for
 * the model generation request.
 */
package ru.quamevan.miratra.di

import io.ktor.client.plugins.HttpTimeoutConfig

internal object ModelsGenerateTimeoutBlock : (HttpTimeoutConfig) -> Unit {
    override fun invoke(config: HttpTimeoutConfig) {
        config.apply {
            val timeoutMillis = 120000L
            requestTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
        }
    }
}
