/*
 * Base type for settings entries, each with a condition and an optional key.
 */
package ru.quamevan.miratra.ui.screen

sealed class SettingsItem {
    var condition: (SettingsListState) -> Boolean = TrueCondition

    abstract val key: String?
}
