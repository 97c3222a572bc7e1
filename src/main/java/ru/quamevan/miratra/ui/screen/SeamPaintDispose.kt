/*
 * Ends a seam painting session on dispose. It applies the painted triangles to the selected
 * object, returns the paint mode and orientation lock to their defaults, and frees the selector.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import ru.quamevan.miratra.slic3r.TriangleSelector
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.PaintMode
import ru.quamevan.miratra.ui.PaintOrientationMode

class SeamPaintDispose(
    private val selector: TriangleSelector,
    private val state: BedState
) : DisposableEffectResult {
    override fun dispose() {
        val model = state.model!!
        // Seam painting passes channel 1, and this must come before `release()`.
        selector.applyTo(model, state.selectedObject, 1)

        state.paintSeamMode = false
        state.paintMode = PaintMode.Enforce
        state.paintOrientationMode = PaintOrientationMode.Unlocked
        state.paintUndoStack.clear()
        state.paintTriangleSelector = null
        // The state's reference to the selector is cleared first, so no stale pointer remains in
        // `state` after the release.
        selector.release()
        state.tryReleaseResult()
        state.updateCounter++
    }
}
