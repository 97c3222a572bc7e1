package ru.quamevan.miratra.ui.screen

import org.jetbrains.compose.resources.getString

import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.ui.AlertDialogBuilder

import miratra.composeapp.generated.resources.CloudSyncConflict
import miratra.composeapp.generated.resources.CloudSyncConflictChooseLocal
import miratra.composeapp.generated.resources.CloudSyncConflictChooseRemote
import miratra.composeapp.generated.resources.CloudSyncConflictResolveMessage
import miratra.composeapp.generated.resources.Res

/**
 * The profile sync conflict dialog: remote and local are the two update times; each button keeps
 * one side through CloudController.resolveConflict. It can't be dismissed without an answer.
 */
internal fun homeConflictDialog(remote: String, local: String, cloudController: CloudController): suspend AlertDialogBuilder.() -> Unit = {
    title = getString(Res.string.CloudSyncConflict)
    message = getString(Res.string.CloudSyncConflictResolveMessage, remote, local)
    dismissable = false
    positiveButton(getString(Res.string.CloudSyncConflictChooseRemote)) { cloudController.resolveConflict(true) }
    negativeButton(getString(Res.string.CloudSyncConflictChooseLocal)) { cloudController.resolveConflict(false) }
}
