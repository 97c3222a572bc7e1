/*
 * Cancels the held coroutine Job when Compose disposes the effect that returned this result.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.DisposableEffectResult

import kotlinx.coroutines.Job

class BedScreenJobDisposable(private val job: Job) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
