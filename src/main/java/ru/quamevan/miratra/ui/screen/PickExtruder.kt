/*
 * Builds an extruder picker with one entry per bed extruder; a pick stores the choice on the
 * selected object and launches invalidation events.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.EnumPickerAlertDialogBuilder

internal suspend fun EnumPickerAlertDialogBuilder.pickExtruder(
    extruderTitle: String,
    state: BedState,
    scope: CoroutineScope
) {
    title = extruderTitle
    items(
        (0 until state.bed.extrudersCount).map {
            // Shown numbers start at one, so index 0 reads as extruder 1.
            slic3rLocalized("Extruder %d").replace("%d", (it + 1).toString())
        },
        state.model?.getExtruder(state.selectedObject)?.coerceAtLeast(0) ?: 0,
    ) {
        state.model?.setExtruder(state.selectedObject, it)
        state.tryReleaseResult()

        scope.launch {
            emitInvalidateAndModels(state)
        }
    }
}
