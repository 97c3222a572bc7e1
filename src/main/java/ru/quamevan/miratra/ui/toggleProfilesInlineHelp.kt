/*
 * Flips the stored profiles inline help flag by writing back the negation of its value.
 */
package ru.quamevan.miratra.ui

import ru.quamevan.miratra.di.prefs

fun toggleProfilesInlineHelp() {
    prefs.profilesInlineHelp = !prefs.profilesInlineHelp
}
