/*
 * Dismisses the given bed menu, suspending until its dismiss call returns.
 */
package ru.quamevan.miratra.ui.screen

private suspend fun dismissMenuFirst(menuState: BedMenuState) {
    menuState.dismiss()
}
