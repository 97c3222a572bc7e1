/*
 * Flips the orthoProjection preference to the negation of the given state's value.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.State
import ru.quamevan.miratra.di.getPrefs

suspend fun toggleOrthoProjection(ortho: State<Boolean>) {
    getPrefs().orthoProjection = !ortho.value
}
