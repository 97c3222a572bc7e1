/*
 * Releases the given bed's native resources when the Compose effect holding it is disposed.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.DisposableEffectResult

import ru.quamevan.miratra.slic3r.Bed

private class BedReleaseEffect(private val bed: Bed) : DisposableEffectResult {
    override fun dispose() {
        bed.release()
    }
}
