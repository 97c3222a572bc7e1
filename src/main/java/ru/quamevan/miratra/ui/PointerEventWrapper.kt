/*
 * Holds a PointerEvent's data, with each change's current and previous positions shifted by
 * subtracting offset, so they are relative to that origin.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerButtons
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerKeyboardModifiers

data class PointerEventWrapper private constructor(
    val changes: List<PointerInputChange>,
    val buttons: PointerButtons,
    val keyboardModifiers: PointerKeyboardModifiers,
    val type: PointerEventType,
) {
    /**
     * Example: a change at (150, 80) with offset (100, 50) is stored at (50, 30); buttons,
     * modifiers and type pass through unchanged.
     */
    constructor(event: PointerEvent, offset: Offset):this(
        event.changes.map {
            it.copy(
                currentPosition = it.position - offset,
                previousPosition = it.previousPosition - offset
            )
        },
        event.buttons,
        event.keyboardModifiers,
        event.type
    )
}
