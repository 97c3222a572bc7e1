package ru.quamevan.miratra.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.referentialEqualityPolicy

/**
 * Only a different BedState instance notifies readers; reading without a provider throws.
 */
val LocalBedState: ProvidableCompositionLocal<BedState> = compositionLocalOf<BedState>(referentialEqualityPolicy()) {
    error("No bed state")
}
