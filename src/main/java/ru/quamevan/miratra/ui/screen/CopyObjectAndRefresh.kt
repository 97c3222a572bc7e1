/*
 * Copies the object at index i, then increments updateCounter once copyObject returns.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState

suspend fun copyObjectAndRefresh(state: BedState, i: Int) {
    state.copyObject(i)
    state.updateCounter++
}
