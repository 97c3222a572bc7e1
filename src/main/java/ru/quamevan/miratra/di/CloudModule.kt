/*
 * Registers one shared CloudController in Koin, built from four injected dependencies.
 */
package ru.quamevan.miratra.di

import org.koin.dsl.module

// 12 hours
private const val MIN_SYNC_FEATURES_DELTA = 43_200_000L

val cloudModule = module {
    single { CloudController(get(), get(), get(), get()) }
}
