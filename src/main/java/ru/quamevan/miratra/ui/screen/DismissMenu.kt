/*
 * Builds a suspending block that dismisses menuState once launched.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope

internal fun DismissMenu(menuState: BedMenuState): suspend CoroutineScope.() -> Unit = {
    menuState.dismiss()
}
