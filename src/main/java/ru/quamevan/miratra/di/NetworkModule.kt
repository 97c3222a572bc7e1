package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import kotlinx.serialization.json.Json
import org.koin.dsl.module
import ru.quamevan.miratra.Platform

/**
 * One HttpClient on the platform's engine, with the timeout and retry plugins that requests
 * configure, and one Json for the API's replies.
 */
val networkModule = module {
    single {
        HttpClient(Platform.httpEngine) {
            install(HttpTimeout)
            install(HttpRequestRetry)
        }
    }
    single { Json { ignoreUnknownKeys = true } }
}
