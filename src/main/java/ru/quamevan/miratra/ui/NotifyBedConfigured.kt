/*
 * Bumps the counter, then emits BedConfiguredEvent on the bed state's event flow.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.MutableState

private suspend fun notifyBedConfigured(bedState: BedState, updateCounter: MutableState<Int>) {
    ++updateCounter.value
    bedState.eventFlow.emit(GLEvent.BedConfiguredEvent)
}
