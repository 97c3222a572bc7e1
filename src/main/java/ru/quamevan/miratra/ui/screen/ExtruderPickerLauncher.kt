/*
 * Opens a picker alert dialog themed with theme and populated by pickExtruder using the stored
 * title, bed state and scope.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.buildEnumPickerAlertDialog
import ru.quamevan.miratra.ui.show

internal class ExtruderPickerLauncher(
    private val ctx: Any,
    private val theme: BeamTheme,
    private val extruderTitle: String,
    private val state: BedState,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        // The trailing lambda goes to the builder, so pickExtruder runs only when the builder
        // invokes it.
        buildEnumPickerAlertDialog(
            ctx,
            theme,
        ) { pickExtruder(extruderTitle, state, scope) }.show()
    }
}
