/*
 * Supplies an adjusted current time: the system clock in epoch milliseconds plus an offset that
 * callers set, kept as Compose state.
 */
package ru.quamevan.miratra.di

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.time.Clock

class TimeRepo {
    private var mTimeOffset by mutableStateOf(0L)
    /**
     * For example, a clock reading of 1000 with an offset of -200 gives 800.
     */
    val realTimeMillis: Long get() = Clock.System.now().toEpochMilliseconds() + mTimeOffset

    fun setTimeOffset(value: Long) {
        mTimeOffset = value
    }
}
