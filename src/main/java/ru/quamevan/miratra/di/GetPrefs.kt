/*
 * Hands out the Koin-held PrefsWrapper through a plain function call.
 */
package ru.quamevan.miratra.di

fun getPrefs(): PrefsWrapper = prefs
