/*
 * Fills an alert builder for one subscription level, using the level's own title and a localized
 * redirect message; each button opens a link through the given UriHandler rather than changing
 * anything in the app.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.platform.UriHandler

import org.jetbrains.compose.resources.getString

import ru.quamevan.miratra.SubscriptionLevel
import ru.quamevan.miratra.UserFeatures

import miratra.composeapp.generated.resources.OK
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settingsCloudManageLevelRedirectAlreadySubscribed
import miratra.composeapp.generated.resources.settingsCloudManageLevelRedirectMessage

suspend fun BuildSubscriptionLevelDialog(builder: AlertDialogBuilder, level: SubscriptionLevel, handler: UriHandler, features: UserFeatures) {
    builder.title = level.title
    builder.message = getString(Res.string.settingsCloudManageLevelRedirectMessage)
    // OK opens the level's subscribe-or-upgrade link.
    builder.positiveButton(getString(Res.string.OK)) {
        handler.openUri(level.subscribeOrUpgradeUrl)
    }
    // The negative slot carries the already-subscribed choice, opening the link given by the user
    // features.
    builder.negativeButton(getString(Res.string.settingsCloudManageLevelRedirectAlreadySubscribed)) {
        handler.openUri(features.alreadySubscribedInfoUrl)
    }
}
