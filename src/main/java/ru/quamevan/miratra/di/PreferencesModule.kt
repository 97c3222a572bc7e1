/*
 * Supplies Koin with one PrefsWrapper over the private shared preferences file "prefs".
 */
package ru.quamevan.miratra.di

import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import org.koin.dsl.module
import ru.quamevan.miratra.AndroidApp

/**
 * One PrefsWrapper over the app's shared preferences.
 */
val preferencesModule = module {
    single {
        // MODE_PRIVATE keeps this file readable only by this app.
        PrefsWrapper(SharedPreferencesSettings(AndroidApp.context.getSharedPreferences("prefs", Context.MODE_PRIVATE)))
    }
}
