/*
 * Shows a dialog choosing a rectangular or circular bed shape; picking one writes default points
 * for the given option into the settings and bumps configureCounter.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.MutableState

import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.VolumeType
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.screen.SettingsListState

suspend fun showShapePicker(
    ctx: Any,
    theme: BeamTheme,
    type: VolumeType,
    settingsState: SettingsListState,
    opt: ConfigOptionDef,
    configureCounter: MutableState<Int>
) {
    buildEnumPickerAlertDialog(ctx, theme) {
        title = slic3rLocalized("Shape")
        // A circular type preselects the second item; every other type preselects Rectangular.
        items(listOf(slic3rLocalized("Rectangular"), slic3rLocalized("Circular")), if (type == VolumeType.Circle) 1 else 0) {
            settingsState.set(opt, -1, if (it == 0) buildRectanglePoints(0.0, 0.0, 200.0, 200.0) else buildCirclePoints(200.0))
            configureCounter.value += 1
        }
    }.show()
}
