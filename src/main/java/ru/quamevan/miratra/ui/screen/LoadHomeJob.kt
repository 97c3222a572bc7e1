package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.buildFilamentSettings

/**
 * Runs off the main thread while Home is shown: builds the filament page of each extruder that
 * has none cached yet, so the Filament tab opens without building them.
 */
internal fun loadHomeJob(cmp: HomeScreenComponent) {
    val config = cmp.repo.config ?: return
    val count = cmp.printerSettingsState.extrudersCount
    for (index in 0 until count) {
        if (cmp.filamentSettingsState[index] == null) {
            cmp.filamentSettingsState[index] = buildFilamentSettings(index, count).applySelected(config)
        }
    }
}
