/*
 * SettingsProfile implementation whose title is fixed to an empty string.
 */
package ru.quamevan.miratra.ui.screen

class PlaceholderSettingsProfile : SettingsProfile {
    override val title = ""
}
