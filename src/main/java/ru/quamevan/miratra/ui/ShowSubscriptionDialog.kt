/*
 * Builds an alert dialog for the given context and theme, fills it with the subscription-level
 * content, then shows it.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.platform.UriHandler

import ru.quamevan.miratra.SubscriptionLevel
import ru.quamevan.miratra.UserFeatures

suspend fun showSubscriptionDialog(context: Any, theme: BeamTheme, level: SubscriptionLevel, handler: UriHandler, features: UserFeatures) {
    buildAlertDialog(context, theme) {
        BuildSubscriptionLevelDialog(this, level, handler, features)
    }.show()
}
