/*
 * Click action that toggles one extrusion role in the bed viewer's role set and saves the new set
 * in a coroutine.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.slic3r.ExtrusionRole
import ru.quamevan.miratra.ui.BedState

internal class RoleToggleAction(
    private val checked: Boolean,
    private val state: BedState,
    private val role: Int,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // checked is fixed when the action is built: with checked = true and role 3 the result is
        // viewerRoles minus ExtrusionRole(3), otherwise that role is added.
        val newRoles = if (checked) {
            state.viewerRoles.minus(ExtrusionRole(role))
        } else {
            state.viewerRoles.plus(ExtrusionRole(role))
        }

        scope.launch {
            state.updateViewerRoles(newRoles)
        }
    }
}
