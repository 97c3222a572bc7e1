/*
 * Waits 350 ms, then dismisses the given menu state immediately.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.delay

internal suspend fun dismissMenuDelayed(menuState: BedMenuState) {
  delay(350L)
  menuState.dismissImmediately()
}
