/*
 * Closes the given bottom sheet by calling dismiss on its scope.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BottomSheetScope

internal fun dismissBottomSheet(scope: BottomSheetScope) {
    scope.dismiss()
}
