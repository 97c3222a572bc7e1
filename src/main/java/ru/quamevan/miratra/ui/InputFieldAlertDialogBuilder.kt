/*
 * Collects the settings for an alert dialog with a text field as mutable properties. input() sets
 * the initial text, hint, keyboard type and result callback in one call, and helpButton() stores a
 * label together with its action. Properties left unset keep the defaults declared here.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.text.input.KeyboardType

@Suppress("NOTHING_TO_INLINE")
class InputFieldAlertDialogBuilder(val ctx: Any?, val theme: BeamTheme) {
    var title = ""
    var message: String? = null
    var callback: (String) -> Unit = {}
    var initialText = ""
    var hint = ""
    var keyboardType = KeyboardType.Text
    var signedNumber = false

    /**
     * By default this returns true only for an empty string.
     */
    var validatorException: (String) -> Boolean = { it.isEmpty() }
    /**
     * By default this accepts every pair of strings.
     */
    var validator: (String, String) -> Boolean = { _, _ -> true }
    var helpButton: Pair<String, () -> Unit>? = null

    inline fun input(
        initialText: String = "",
        hint: String = "",
        keyboardType: KeyboardType = KeyboardType.Text,
        noinline callback: (String) -> Unit
    ) {
        this.initialText = initialText
        this.hint = hint
        this.keyboardType = keyboardType
        this.callback = callback
    }

    inline fun helpButton(text: String, noinline callback: () -> Unit) {
        this.helpButton = text to callback
    }
}
