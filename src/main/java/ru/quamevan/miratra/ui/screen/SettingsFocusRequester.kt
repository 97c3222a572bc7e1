/*
 * Asks the given focus requester to take focus immediately.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.ui.focus.FocusRequester

internal fun requestFocusOnStart(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
