package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BedState

/**
 * Increments the bed state's update counter.
 */
private fun bedContentBumpUpdateCounter(state: BedState) {
    // The ++ is a separate read and write, so concurrent callers can lose increments.
    state.updateCounter++
}
