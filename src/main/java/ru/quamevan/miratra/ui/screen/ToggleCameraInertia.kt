/*
 * Flips the cameraInertia preference to the negation of the given state's value.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.State
import ru.quamevan.miratra.di.getPrefs

suspend fun toggleCameraInertia(inertia: State<Boolean>) {
    getPrefs().cameraInertia = !inertia.value
}
