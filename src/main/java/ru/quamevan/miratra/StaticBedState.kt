/*
 * Holds one shared BedState as Compose state, so composables reading it recompose when it changes;
 * resetting releases it before clearing it.
 */
package ru.quamevan.miratra

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ru.quamevan.miratra.ui.BedState

internal var staticBedState: BedState? by mutableStateOf(null)

fun resetStaticBedState() {
    staticBedState?.release()
    staticBedState = null
}
