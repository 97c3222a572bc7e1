/*
 * Fills an alert builder with a localized title, message and yes/no buttons that ask whether to
 * cancel a login, and leaves showing the dialog to the caller.
 */
package ru.quamevan.miratra.ui

import org.jetbrains.compose.resources.getString

import ru.quamevan.miratra.di.CloudController

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.no
import miratra.composeapp.generated.resources.settingsCloudManageButtonLogInCancel
import miratra.composeapp.generated.resources.settingsCloudManageButtonLogInCancelTitle
import miratra.composeapp.generated.resources.yes

suspend fun BuildLogInCancelDialog(builder: AlertDialogBuilder, cloud: CloudController) {
    builder.title = getString(Res.string.settingsCloudManageButtonLogInCancelTitle)
    builder.message = getString(Res.string.settingsCloudManageButtonLogInCancel)
    builder.negativeButton(getString(Res.string.no)) { }
    // Only yes acts, by calling cancelLogin on the controller; no is given an empty action.
    builder.positiveButton(getString(Res.string.yes)) {
        cloud.cancelLogin()
    }
}
