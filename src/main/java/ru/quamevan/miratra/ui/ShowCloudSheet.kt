/*
 * Suspending entry point that passes its context object to showCloudBottomSheet.
 */
package ru.quamevan.miratra.ui

public suspend fun showCloudSheet(ctx: Any) {
    showCloudBottomSheet(ctx)
}
