/*
 * Lists the theme choices (System, Light, Dark), each carrying the string resource used as its
 * label in settings.
 */
package ru.quamevan.miratra.di

import org.jetbrains.compose.resources.StringResource
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settingsInterfaceThemeDark
import miratra.composeapp.generated.resources.settingsInterfaceThemeLight
import miratra.composeapp.generated.resources.settingsInterfaceThemeSystem

enum class ThemeMode(val title: StringResource) {
    System(Res.string.settingsInterfaceThemeSystem),
    Light(Res.string.settingsInterfaceThemeLight),
    Dark(Res.string.settingsInterfaceThemeDark)
}
