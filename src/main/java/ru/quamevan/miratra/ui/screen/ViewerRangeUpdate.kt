/*
 * After a 200 ms pause, sets the bed viewer range from the two scroll positions, then emits
 * Invalidate.
 */
package ru.quamevan.miratra.ui.screen

import kotlin.math.max
import kotlinx.coroutines.delay
import ru.quamevan.miratra.render.ViewerRange
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PositionScrollState

internal class ViewerRangeUpdate(private val state: BedState, private val stateFrom: PositionScrollState, private val stateTo: PositionScrollState) {

    suspend operator fun invoke() {
        delay(200L)

        // With from 5 and to 3 the range is 4 to 5, because the upper end is the larger of the two
        // positions.
        state.updateViewerRange(
            ViewerRange(
                stateFrom.value.toLong() - 1L,
                max(stateFrom.value, stateTo.value).toLong()
            )
        )

        state.eventFlow.emit(GLEvent.Invalidate)
    }
}
