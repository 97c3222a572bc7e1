/*
 * Deletes the object at index i, then increments updateCounter once deleteObject returns.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState

suspend fun deleteObjectAndRefresh(state: BedState, i: Int) {
    state.deleteObject(i)
    state.updateCounter++
}
