/*
 * Returns a suspending block storing value into stateXYZ[i], looked up when the block runs, not
 * when built.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.PositionScrollState

fun SetScrollValueXYZ(stateXYZ: List<PositionScrollState>, i: Int, value: Float): suspend CoroutineScope.() -> Unit = {
    stateXYZ[i].setValue(value)
}
