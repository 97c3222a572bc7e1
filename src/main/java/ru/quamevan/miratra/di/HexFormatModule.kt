/*
 * Supplies one shared HexFormat with uppercase digits and numbers padded to at least 8 digits, so
 * 255 formats as 000000FF.
 */
package ru.quamevan.miratra.di

import kotlin.text.HexFormat

import org.koin.dsl.module

val hexFormatModule = module {
    single { HexFormat { upperCase = true; number.minLength = 8 } }
}
