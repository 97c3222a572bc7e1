/*
 * Passes Compose back handling straight to the androidx activity handlers: one with a plain back
 * callback, one whose callback receives the predictive back gesture's events as a Flow.
 */
package ru.quamevan.miratra.ui

import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.activity.compose.PredictiveBackHandler

import kotlinx.coroutines.flow.Flow

@Composable
fun PlatformBackHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled, onBack)
}

@Composable
fun PlatformPredictiveBackHandler(
    enabled: Boolean,
    onBack: suspend (Flow<BackEventCompat>) -> Unit
) {
    PredictiveBackHandler(enabled, onBack)
}
