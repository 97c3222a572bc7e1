/*
 * Returns a new anonymous SettingsProfile object whose title is a fixed constant.
 */
package ru.quamevan.miratra.ui.screen

fun createSettingsProfileItem(): SettingsProfile {
    return object : SettingsProfile {
        override val title: String = ""
    }
}
