/*
 * Draws the selection marker for one profile row: a checkbox in multi-select mode, otherwise a
 * radio button. Both have null handlers and so react to no tap themselves. Both take their accent
 * and secondary text colors from the current theme.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.quamevan.miratra.ui.getTheme

class SettingsProfileSelectionIcon(
    private val selectedProfiles: SnapshotStateList<Int>,
    private val index: Int,
    private val selected: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, isMultiSelect: Boolean) {
        // Checked when this row's index is in the shared selection list. For example, index 2 is
        // checked in [0, 2].
        if (isMultiSelect) {
            Checkbox(
                checked = selectedProfiles.contains(index),
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(
                    getTheme().accent,
                    getTheme().textColors.secondary
                )
            )
        } else {
            // Marked only when this row's index equals the single selected index.
            RadioButton(
                selected = selected == index,
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    getTheme().accent,
                    getTheme().textColors.secondary
                )
            )
        }
    }
}
