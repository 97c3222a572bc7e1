/*
 * Commits the text field contents as the setting value for this option and index, releases the bed
 * result, then dismisses the sheet.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.text.input.TextFieldState
import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.BottomSheetScope

internal fun applyTextInput(scope: BottomSheetScope, state: SettingsListState, opt: ConfigOptionDef, index: Int, textState: TextFieldState, plateStateHolder: BedState) {
    state[opt, index] = textState.text.toString()
    plateStateHolder.tryReleaseResult()
    scope.dismiss()
}
