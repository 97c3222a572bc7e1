/*
 * Hides or shows the system bars of the current activity's window whenever enabled changes. Below
 * API 30 it uses the legacy systemUiVisibility flags, and from API 30 on it uses
 * WindowInsetsController.
 */
package ru.quamevan.miratra.ui

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun FullscreenEffect(enabled: Boolean) {
    // Without a hosting activity there is no window to change, so the effect is skipped.
    val activity = LocalActivity.current ?: return
    val window = activity.window
    // Keyed on enabled, so it runs on first composition and again each time the flag changes.
    LaunchedEffect(enabled) {
        if (enabled) {
            if (Build.VERSION.SDK_INT < 30) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else {
                window.insetsController?.hide(WindowInsets.Type.systemBars())
                // Bars hidden this way reappear temporarily after a swipe from the screen edge.
                window.insetsController?.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            if (Build.VERSION.SDK_INT < 30) {
                window.decorView.systemUiVisibility = 0
            } else {
                window.insetsController?.show(WindowInsets.Type.systemBars())
            }
        }
    }
}
