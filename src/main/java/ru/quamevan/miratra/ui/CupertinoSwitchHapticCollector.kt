/*
 * Plays a tap haptic on the held view for each emitted value, true or false.
 */
package ru.quamevan.miratra.ui

import kotlinx.coroutines.flow.FlowCollector

internal class CupertinoSwitchHapticCollector(private val view: Any) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        performHapticFeedback(view, HapticType.Tap)
    }
}
