/*
 * Returns a suspending block setting stateXY[i] to value; a bad index throws only when it runs.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.PositionScrollState

fun SetScrollValueXY(stateXY: List<PositionScrollState>, i: Int, value: Float): suspend CoroutineScope.() -> Unit = {
    stateXY[i].setValue(value)
}
