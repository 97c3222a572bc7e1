/*
 * Returns a suspending block forwarding obj and model to state.scaleObject; creating it runs
 * nothing until launched.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent

internal fun ScaleObject(state: BedState, obj: Int, model: GLEvent.ScaleModel): suspend CoroutineScope.() -> Unit = {
    state.scaleObject(obj, model)
}
