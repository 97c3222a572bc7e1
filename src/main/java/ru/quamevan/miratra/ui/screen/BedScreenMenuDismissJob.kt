/*
 * Packages the held menu state's dismiss call as a suspend function run in a coroutine scope.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope

internal class BedScreenMenuDismissJob(
    private val menuState: BedMenuState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        menuState.dismiss()
    }
}
