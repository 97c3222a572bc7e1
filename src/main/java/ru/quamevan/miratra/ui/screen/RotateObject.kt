/*
 * Returns a suspending block that hands obj and model to state.rotateObject once launched;
 * building it runs nothing.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent

internal fun RotateObject(state: BedState, obj: Int, model: GLEvent.RotateModel): suspend CoroutineScope.() -> Unit = {
    state.rotateObject(obj, model)
}
