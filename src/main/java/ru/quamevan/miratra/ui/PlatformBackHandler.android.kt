package ru.quamevan.miratra.ui

import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.backhandler.PredictiveBackHandler

import kotlinx.coroutines.flow.Flow

/**
 * onBack runs only while enabled is true.
 */
@Composable
actual fun PlatformBackHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled, onBack)
}

@Composable
actual fun PlatformPredictiveBackHandler(
    enabled: Boolean,
    onBack: suspend (Flow<BackEventCompat>) -> Unit
) {
    // onBack collects the gesture's progress events until it completes or is cancelled.
    PredictiveBackHandler(enabled, onBack)
}
