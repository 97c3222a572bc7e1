/*
 * On effect disposal, closes whatever AutoCloseable the given state holds at that moment, if any.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class RefCloseEffect(private val ref: MutableState<AutoCloseable?>) : DisposableEffectResult {
    override fun dispose() {
        ref.value?.close()
    }
}
