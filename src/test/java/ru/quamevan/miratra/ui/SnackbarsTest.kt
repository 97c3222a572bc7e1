/*
 * Pushes a snackbar with a 500 ms lifetime, then checks that it appears and disappears no sooner
 * than 500 ms of looper time after the push.
 */
package ru.quamevan.miratra.ui

import android.os.SystemClock
import org.junit.Assert.assertTrue
import org.junit.Test

class SnackbarsTest : UiTest() {
    @Test
    fun snackbarShowsAndLeavesAfterItsLifetime() {
        val ctx = activity()
        var host: SnackbarsHostState? = null
        ctx.compose {
            host = rememberSnackbarsHostState()
            SnackbarsHost(host!!)
        }
        frames { host != null }
        val start = SystemClock.uptimeMillis()
        host!!.push(Snackbar("Saved", lifetime = 500))
        frames { "Saved" in ctx.texts() }
        frames { "Saved" !in ctx.texts() }
        assertTrue(SystemClock.uptimeMillis() - start >= 500)
    }
}
