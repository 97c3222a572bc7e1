/*
 * A listed settings profile with a title, colored with the theme accent by default.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import ru.quamevan.miratra.ui.theme

interface SettingsProfile {
	val color @Composable get() = theme.accent
	val title: String
}
