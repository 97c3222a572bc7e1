/*
 * Fills an alert builder with a localized yes/no question about logging out, with no message set;
 * yes calls logout on the controller and no has an empty action.
 */
package ru.quamevan.miratra.ui

import org.jetbrains.compose.resources.getString

import ru.quamevan.miratra.di.CloudController

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.no
import miratra.composeapp.generated.resources.settingsCloudManageButtonLogOutTitle
import miratra.composeapp.generated.resources.yes

suspend fun BuildLogOutDialog(builder: AlertDialogBuilder, cloud: CloudController) {
    builder.title = getString(Res.string.settingsCloudManageButtonLogOutTitle)
    builder.negativeButton(getString(Res.string.no)) { }
    builder.positiveButton(getString(Res.string.yes)) {
        cloud.logout()
    }
}
