/*
 * Toggles selection of the object at idx, then increments updateCounter.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState

suspend fun toggleObjectSelection(state: BedState, idx: Int) {
    val sel = state.selectedObject
    // Example: with 3 selected, idx 3 gives -1 (none) and idx 5 gives 5.
    val newSel = if (sel == idx) -1 else idx
    state.setSelObject(newSel)
    state.updateCounter++
}
