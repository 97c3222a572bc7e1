/*
 * Suspending BottomSheetScope extension that closes the sheet through its own dismiss.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.BottomSheetScope

internal suspend fun BottomSheetScope.dismissBottomSheet() = dismiss()
