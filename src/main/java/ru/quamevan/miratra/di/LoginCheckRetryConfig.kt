/*
 * Retry setting that disables automatic resending of a request when it fails.
 */
package ru.quamevan.miratra.di

import io.ktor.client.plugins.HttpRequestRetryConfig

internal object LoginCheckRetryConfig : (HttpRequestRetryConfig) -> Unit {
    override fun invoke(config: HttpRequestRetryConfig) {
        config.noRetry()
    }
}
