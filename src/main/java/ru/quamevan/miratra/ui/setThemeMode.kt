/*
 * Writes the given theme mode number to preferences as is, with no range check.
 */
package ru.quamevan.miratra.ui

import ru.quamevan.miratra.di.prefs

fun setThemeMode(newThemeMode: Int) {
    prefs.themeMode = newThemeMode
}
