/*
 * Returns a coroutine block which, when run, calls dismiss on menuState.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope

internal fun DismissMenuAlt(menuState: BedMenuState): suspend CoroutineScope.() -> Unit = {
    menuState.dismiss()
}
