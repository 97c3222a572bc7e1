package ru.quamevan.miratra.di

import ru.quamevan.miratra.MiraTra

/**
 * The app's one PrefsWrapper, from Koin.
 */
val prefs: PrefsWrapper
    get() = MiraTra.koin.get()
