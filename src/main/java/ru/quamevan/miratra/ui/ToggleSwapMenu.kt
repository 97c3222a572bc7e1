/*
 * Flips the preference that places the menu on the right side.
 */
package ru.quamevan.miratra.ui

import ru.quamevan.miratra.di.prefs

public fun toggleSwapMenu() {
    prefs.swapMenuToTheRight = !prefs.swapMenuToTheRight
}
