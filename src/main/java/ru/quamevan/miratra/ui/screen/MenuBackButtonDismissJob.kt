/*
 * Calls dismiss on the held bed menu state when invoked as a suspend function of a coroutine
 * scope.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope

internal class MenuBackButtonDismissJob(
    private val menuState: BedMenuState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        menuState.dismiss()
    }
}
