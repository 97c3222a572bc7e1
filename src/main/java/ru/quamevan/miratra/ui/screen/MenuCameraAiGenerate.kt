/*
 * Starts AI model generation from a new camera photo. It checks the generation quota, then camera
 * permission, then takes the photo. Only once a photo exists does it close the menu and give the
 * cloud controller a copy step and a result publisher that share one new path.
 */
package ru.quamevan.miratra.ui.screen

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.Permission
import ru.quamevan.miratra.PermissionResult
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.checkPermission
import ru.quamevan.miratra.requestPermissions
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileAIGeneratorNoGenerationsLeft

internal class MenuCameraAiGenerate(
    private val cloud: CloudController,
    private val snackbars: SnackbarsHostState,
    private val activity: Any?,
    private val menuState: BedMenuState,
    private val repo: Slic3rConfigRepo,
    private val scope: CoroutineScope
) {

    @OptIn(ExperimentalUuidApi::class)
    suspend operator fun invoke() {
        // The quota check comes first, so with no generations left no permission prompt or camera
        // appears; for example, 5 used of a maximum of 5 stops here.
        if (cloud.modelsUsed >= cloud.modelsMaxGenerations) {
            snackbars.push(
                Snackbar(
                    Res.string.menuFileAIGeneratorNoGenerationsLeft,
                    SnackbarType.Error
                )
            )
            return
        }

        if (checkPermission(Permission.Camera) != PermissionResult.GRANTED) {
            requestPermissions(activity, listOf(Permission.Camera))
            // This call ends after the request whatever the answer, so the camera opens only on a
            // later invocation.
            return
        }

        val photo = Platform.takePhoto(activity) ?: return
        menuState.dismiss()

        val path = repo.gcodesDir.resolve("${Uuid.random()}.jpg")
        cloud.generateAiModel(
            PhotoCacheCopy(photo, path),
            snackbars, FileHandlerPublisher(path, scope)
        )
    }
}
