/*
 * Keeps an observable list of active snackbar states. push and pushWait append a new state and
 * call its show(); pop and popWait take the first entry with a matching tag, cancel its
 * dismissJob, await dismiss(), then remove it. The non-Wait variants launch in the given scope
 * instead of suspending the caller.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarsHostState(private val scope: CoroutineScope) : CoroutineScope by scope {
    private val _snackbars = mutableStateListOf<SnackbarState>()

    internal val snackbars: List<SnackbarState> get() = _snackbars

    fun push(snackbar: Snackbar) {
        scope.launch { pushWait(snackbar) }
    }

    suspend fun pushWait(snackbar: Snackbar) {
        val state = SnackbarState(snackbar)
        _snackbars += state
        state.show()
    }

    fun pop(tag: String) {
        // An unknown tag is a no-op, and only the first matching snackbar is removed.
        val state = _snackbars.find { it.snackbar.tag == tag } ?: return
        state.dismissJob?.cancel()
        scope.launch {
            state.dismiss()
            _snackbars -= state
        }
    }

    suspend fun popWait(tag: String) {
        val state = _snackbars.find { it.snackbar.tag == tag } ?: return
        state.dismissJob?.cancel()
        state.dismiss()
        _snackbars -= state
    }
}
