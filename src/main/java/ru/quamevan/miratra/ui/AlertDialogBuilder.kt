/*
 * Collects alert dialog settings for a context and theme: a title, an optional message,
 * dismissability, and up to three labelled button actions.
 */
package ru.quamevan.miratra.ui

class AlertDialogBuilder(val ctx: Any?, val theme: BeamTheme) {
    var title: String = ""
    var message: String? = null
    var dismissable: Boolean = true

    /**
     * Each button is null until its setter runs, and a repeat call replaces the earlier label and
     * action pair.
     */
    var positiveButton: Pair<String, () -> Unit>? = null
        private set

    fun positiveButton(title: String, action: () -> Unit) {
        positiveButton = title to action
    }

    var negativeButton: Pair<String, () -> Unit>? = null
        private set

    fun negativeButton(title: String, action: () -> Unit) {
        negativeButton = title to action
    }

    var neutralButton: Pair<String, () -> Unit>? = null
        private set

    fun neutralButton(title: String, action: () -> Unit) {
        neutralButton = title to action
    }

}
