/*
 * Deletes whatever object the bed state currently has selected.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState

internal suspend fun deleteSelectedObject(state: BedState) {
    state.deleteObject(state.selectedObject)
}
