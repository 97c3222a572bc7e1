/*
 * Combines nine Koin modules into one, so starting Koin with it registers all their definitions.
 */
package ru.quamevan.miratra.di

import org.koin.dsl.module

val appModule = module {
    includes(
        preferencesModule,
        networkModule,
        slic3rConfigModule,
        hexFormatModule,
        timeModule,
        imageModule,
        xmlModule,
        apiModule,
        cloudModule
    )
}
