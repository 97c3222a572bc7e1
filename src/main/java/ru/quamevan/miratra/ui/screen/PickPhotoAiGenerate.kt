/*
 * Starts AI model generation from a picked photo. After the quota check it picks a photo and
 * closes the menu. It then passes the cloud controller a PickPhotoCopy and a CloseableFileHandler
 * built on the same new path.
 */
package ru.quamevan.miratra.ui.screen

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileAIGeneratorNoGenerationsLeft

internal class PickPhotoAiGenerate(
    private val cloud: CloudController,
    private val snackbars: SnackbarsHostState,
    private val activity: Any?,
    private val menuState: BedMenuState,
    private val repo: Slic3rConfigRepo
) {

    @OptIn(ExperimentalUuidApi::class)
    suspend operator fun invoke() {
        if (cloud.modelsUsed >= cloud.modelsMaxGenerations) {
            snackbars.push(
                Snackbar(
                    Res.string.menuFileAIGeneratorNoGenerationsLeft,
                    SnackbarType.Error
                )
            )
            return
        }

        // A null result returns early and leaves the menu open.
        val photo = Platform.pickPhoto(activity) ?: return
        menuState.dismiss()

        // A random UUID name keeps each request's cached image distinct, and the handler later
        // deletes this same path.
        val path = repo.gcodesDir.resolve("${Uuid.random()}.jpg")
        cloud.generateAiModel(
            PickPhotoCopy(photo, path),
            snackbars, CloseableFileHandler(path)
        )
    }
}
