/*
 * Registers one shared ApiClient built from two Koin-resolved dependencies.
 */
package ru.quamevan.miratra.di

import org.koin.dsl.module

val apiModule = module {
    single {
        ApiClient(
            get(),
            get()
        )
    }
}
