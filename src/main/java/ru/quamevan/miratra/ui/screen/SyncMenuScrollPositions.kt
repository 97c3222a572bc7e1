/*
 * Raises one scroll position so it is not below the other, then restarts a single
 * ViewerRangeUpdate job in the given scope and cancels the previous job tracked in jobState.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.PositionScrollState

internal suspend fun syncMenuScrollPositions(
    stateTo: PositionScrollState,
    stateFrom: PositionScrollState,
    scope: CoroutineScope,
    jobState: MutableState<Job?>,
    state: BedState
) {
    // Keep the upper bound from falling below the lower one
    if (stateTo.value < stateFrom.value) {
        // For example, with stateTo at 3 and stateFrom at 5, both end at 5.
        stateTo.setValue(stateFrom.value)
    }
    jobState.value?.cancel()
    jobState.value = scope.launch {
        ViewerRangeUpdate(state, stateFrom, stateTo)()
    }
}
