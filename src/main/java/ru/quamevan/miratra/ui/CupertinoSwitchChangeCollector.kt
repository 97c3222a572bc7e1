/*
 * Forwards each Boolean emitted to the flow collector straight to the onCheckedChange callback.
 */
package ru.quamevan.miratra.ui

import kotlinx.coroutines.flow.FlowCollector

internal class CupertinoSwitchChangeCollector(private val onCheckedChange: (Boolean) -> Unit) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onCheckedChange(value)
    }
}
