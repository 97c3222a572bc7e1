/*
 * Resets the app to a first-run state: it logs out of the cloud, clears preferences, deletes the
 * config file, restores default accents and bed state, then opens the intro screen.
 */
package ru.quamevan.miratra.ui

import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.replaceAll
import io.ktor.client.HttpClient
import kotlinx.coroutines.withContext
import okio.FileSystem
import ru.quamevan.miratra.resetStaticBedState
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

public suspend fun resetDialog(client: HttpClient, repo: Slic3rConfigRepo, navigation: StackNavigation<NavigationConfig>, cloud: CloudController) {
    withContext(client.coroutineContext) {
        cloud.suspendLogout()
    }
    prefs.clear()

    val configFile = repo.configFile
    FileSystem.SYSTEM_COMPAT.delete(configFile)

    defaultThemes.forEach {
        it.accent = AccentColors.Default.color
    }
    repo.config = null
    resetStaticBedState()
    // replaceAll discards the whole back stack, so Back cannot return to pre-reset screens.
    navigation.replaceAll(NavigationConfig.Intro)
}
