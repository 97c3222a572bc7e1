package ru.quamevan.miratra.di

import org.koin.dsl.module

/**
 * One shared Slic3rConfigRepo, so every screen edits the same config.
 */
val slic3rConfigModule = module {
    single { Slic3rConfigRepo() }
}
