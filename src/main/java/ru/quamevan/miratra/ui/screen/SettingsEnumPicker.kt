/*
 * Fills an enum picker dialog for one setting. It sets a localized title and labels and preselects
 * the current value, and on selection it stores the chosen enum value and releases the bed result.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.EnumPickerAlertDialogBuilder

internal fun settingsEnumPicker(
    builder: EnumPickerAlertDialogBuilder,
    opt: ConfigOptionDef,
    state: SettingsListState,
    index: Int,
    plateStateHolder: BedState
) {
    builder.title = opt.fullLabelOrDefaultLabel.slic3rLocalized()
    // indexOf yields -1 when the stored value is not among enumValues.
    builder.items(opt.enumLabels.map { it.slic3rLocalized() }, opt.enumValues.indexOf(state[opt, index])) { selected ->
        state[opt, index] = opt.enumValues[selected]
        plateStateHolder.tryReleaseResult()
    }
}
