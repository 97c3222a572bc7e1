/*
 * Registers one shared TimeRepo with Koin as a singleton.
 */
package ru.quamevan.miratra.di

import org.koin.dsl.module

val timeModule = module {
    single { TimeRepo() }
}
