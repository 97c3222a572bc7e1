/*
 * Returns a suspending block forwarding obj and model to state.translateObject, ready to launch in
 * a coroutine scope.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent

internal fun TranslateObject(state: BedState, obj: Int, model: GLEvent.TranslateModel): suspend CoroutineScope.() -> Unit = {
    state.translateObject(obj, model)
}
