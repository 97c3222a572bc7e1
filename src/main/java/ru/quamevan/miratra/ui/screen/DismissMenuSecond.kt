/*
 * Closes the bed menu through its suspending dismiss call, nothing more.
 */
package ru.quamevan.miratra.ui.screen

private suspend fun dismissMenuSecond(menuState: BedMenuState) {
    menuState.dismiss()
}
