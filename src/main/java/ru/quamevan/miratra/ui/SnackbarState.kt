/*
 * Pairs a Snackbar with an animated visibility progress and a slot for the job that dismisses it.
 * show springs progress up to 1, and dismiss animates it back to 0.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import kotlinx.coroutines.Job

class SnackbarState(val snackbar: Snackbar) {
    var dismissJob: Job? = null
    var progress = Animatable(0f, 0.001f)

    suspend fun show() {
        progress.animateTo(1f, spring(1f, 750f))
    }

    suspend fun dismiss() {
        progress.animateTo(0f)
    }
}
