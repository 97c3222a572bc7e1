/*
 * Linear undo and redo history of triangle splitting data, held in Compose snapshot state so that
 * readers of the can flags recompose. currentIndex points at the active entry and is -1 when the
 * stack is empty.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.quamevan.miratra.slic3r.TriangleSplittingData

class PaintUndoStack {
    private val stack: SnapshotStateList<TriangleSplittingData> = mutableStateListOf()
    private var currentIndex by mutableStateOf(-1)

    /**
     * Entry 0 is the baseline, so undo needs at least two entries.
     */
    val canUndo: Boolean
        get() = stack.isNotEmpty() && currentIndex > 0
    val canRedo: Boolean
        get() = stack.isNotEmpty() && currentIndex < stack.lastIndex
    val canClear: Boolean
        get() = stack.isNotEmpty()

    val isEmpty: Boolean
        get() = stack.isEmpty()

    fun push(data: TriangleSplittingData) {
        // Pushing after an undo discards and releases the redo tail: with [A,B,C] at index 1,
        // pushing D releases C and leaves [A,B,D] at index 2.
        if (currentIndex != -1 && currentIndex < stack.lastIndex) {
            val toRemove = stack.subList(currentIndex + 1, stack.size)
            for (redoEntry in toRemove) {
                redoEntry.release()
            }
            stack.removeAll(toRemove)
        }

        stack += data
        currentIndex = stack.lastIndex
    }

    /**
     * There is no bounds check here, so callers check canUndo or canRedo first.
     */
    fun undo(): TriangleSplittingData {
        currentIndex--
        return stack[currentIndex]
    }

    fun redo(): TriangleSplittingData {
        currentIndex++
        return stack[currentIndex]
    }

    fun clear() {
        for (data in stack) {
            data.release()
        }
        stack.clear()
        currentIndex = -1
    }
}
