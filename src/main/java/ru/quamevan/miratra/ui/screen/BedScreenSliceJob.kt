/*
 * Suspends on component.slice with the stored error context, error theme and bed state each time
 * it is invoked from a coroutine scope.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope

import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState

internal class BedScreenSliceJob(
    private val component: HomeScreenComponent,
    private val errCtx: Any,
    private val errTheme: BeamTheme,
    private val state: BedState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        component.slice(errCtx, errTheme, state)
    }
}
