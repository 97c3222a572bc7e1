/*
 * Request configurer that leaves the builder unchanged, for calls needing no setup.
 */
package ru.quamevan.miratra.di

import io.ktor.client.request.HttpRequestBuilder

internal object EmptyRequestConfig : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {

    }
}
