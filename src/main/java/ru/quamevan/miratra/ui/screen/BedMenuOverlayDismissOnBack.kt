/*
 * Delegates to the menu state's suspending dismiss, returning once it completes.
 */
package ru.quamevan.miratra.ui.screen

internal suspend fun bedMenuOverlayDismissOnBack(menuState: BedMenuState) {
    menuState.dismiss()
}
