/*
 * Settings list entry with no content of its own, and its key is always null.
 */
package ru.quamevan.miratra.ui.screen

class SpacerItem : SettingsItem() {
    override val key: String? = null
}
