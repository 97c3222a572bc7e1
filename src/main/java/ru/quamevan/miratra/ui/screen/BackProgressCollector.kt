/*
 * Feeds back-gesture events into a shared Animatable, snapping it immediately without animating.
 */
package ru.quamevan.miratra.ui.screen

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.flow.FlowCollector

class BackProgressCollector(private val progress: Animatable<Float, AnimationVector1D>) : FlowCollector<BackEventCompat> {
    override suspend fun emit(value: BackEventCompat) {
        // Inverted: a gesture progress of 0.25 snaps the value to 0.75.
        progress.snapTo(1F - value.progress)
    }
}
