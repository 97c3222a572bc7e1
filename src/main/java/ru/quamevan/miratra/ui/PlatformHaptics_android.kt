/*
 * Exposes LocalView as an untyped handle and maps HapticType values to Android haptic constants on
 * that view.
 */
package ru.quamevan.miratra.ui

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

@Composable
fun localView(): Any {
    return LocalView.current
}

fun performHapticFeedback(view: Any?, type: HapticType) {
    // The handle must be an Android View; any other value, including null, throws here.
    val androidView = view as View
    when (type) {
        HapticType.Tap -> androidView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        HapticType.LongPress -> androidView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // Scroll uses the API 34 tick constant, falls back to the API 27 constant, and plays
        // nothing below API 27.
        HapticType.Scroll -> {
            if (Build.VERSION.SDK_INT >= 34) {
                androidView.performHapticFeedback(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK)
            } else if (Build.VERSION.SDK_INT >= 27) {
                androidView.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
