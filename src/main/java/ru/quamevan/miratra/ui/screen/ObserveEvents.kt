/*
 * Forwards GL model invalidation events from the state's event flow to a collector built from the
 * state and objectsCount, only while the lifecycle is at least STARTED.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.filter
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent

suspend fun observeEvents(
    state: BedState,
    lifecycle: Lifecycle,
    objectsCount: MutableIntState
) {
    state.eventFlow
        .flowWithLifecycle(lifecycle)
        .filter {
            // All other event kinds are dropped before reaching the collector.
            it is GLEvent.InvalidateGLModels || it is GLEvent.InvalidateGLModel
        }
        .collect(objectsCountCollector(state, objectsCount))
}
