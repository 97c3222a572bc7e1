/*
 * Parses each bed-shape field edit, resetting out-of-range text in place and passing accepted
 * numbers to onTextChanged.
 */
package ru.quamevan.miratra.ui

import androidx.compose.foundation.text.input.TextFieldState
import kotlinx.coroutines.flow.FlowCollector

class BedShapeTextFieldCollector(
    private val state: TextFieldState,
    private val allowNegative: Boolean,
    private val onTextChanged: (Double) -> Unit
) : FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        val text = state.text
        val number = text.toString().toDoubleOrNull() ?: return
        // Reads the field's text, not value; e.g. -5 without allowNegative or -700 becomes "0",
        // 1500 becomes "1200", and neither is passed on.
        if (number < 0 && !allowNegative || number < -600) {
            state.edit {
                replace(0, text.length, "0")
            }

            return
        }

        if (number > 1200) {
            state.edit {
                replace(0, text.length, "1200")
            }

            return
        }

        onTextChanged(number)
    }
}
