/*
 * Invoking this suspend function calls component.slice with the stored context, theme and bed
 * state, and returns once that call returns.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope

import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState

internal class BedScreenHorizontalSliceJob(
    private val component: HomeScreenComponent,
    private val ctx: Any,
    private val theme: BeamTheme,
    private val state: BedState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        component.slice(ctx, theme, state)
    }
}
