package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.MiraTra

/**
 * The app's one HttpClient and Json, from Koin.
 */
val httpClient: HttpClient
    get() = MiraTra.koin.get()

val json: Json
    get() = MiraTra.koin.get()
