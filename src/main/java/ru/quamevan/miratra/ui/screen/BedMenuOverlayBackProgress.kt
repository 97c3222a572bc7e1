/*
 * Collects back gesture events and snaps the menu's progress, without animation, to one minus each
 * event's gesture progress; 0.3 gives 0.7.
 */
package ru.quamevan.miratra.ui.screen

import androidx.activity.BackEventCompat
import kotlinx.coroutines.flow.FlowCollector

internal class BedMenuOverlayBackProgress(
    private val menuState: BedMenuState
) : FlowCollector<BackEventCompat> {
    override suspend fun emit(value: BackEventCompat) {
        // Inverse progress: 0 -> 1, 1 -> 0, etc.
        menuState.progress.snapTo(1f - value.progress)
    }
}
