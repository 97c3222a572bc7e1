/*
 * Dismisses the bottom sheet only when the repo holds a non-null config.
 */
package ru.quamevan.miratra.ui

import ru.quamevan.miratra.di.Slic3rConfigRepo

fun DismissIfConfigured(repo: Slic3rConfigRepo, scope: BottomSheetScope) {
    if (repo.config != null) {
        scope.dismiss()
    }
}
