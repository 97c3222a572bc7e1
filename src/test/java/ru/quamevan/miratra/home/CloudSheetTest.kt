/*
 * Opens the cloud bottom sheet over an app restarted against the local test server, then signs in,
 * picks a subscription level and signs out, all through the sheet's own buttons. Sign-in works by
 * fetching the URL the app hands to the browser, read with opened, and then waiting in
 * awaitSignedIn. The dialog reference taken after each step shows when a new alert has appeared on
 * top of the sheet.
 */
package ru.quamevan.miratra.home

import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.ui.UiTest
import ru.quamevan.miratra.ui.showCloudBottomSheet
import miratra.composeapp.generated.resources.*

/** The cloud sheet against the stand-in server on 443. */
@Config(qualifiers = "w400dp-h1600dp")
class CloudSheetTest : UiTest() {
    @Test
    fun sheetShowsLevelsSignsInSubscribesThroughThePageAndSignsOut() = standIn().use {
        // Started again over the stand-in, as the app starts with the network up.
        restartApp()
        val ctx = activity()
        val cloud = MiraTra.koin.get<CloudController>()
        // The sheet reads userFeatures for its level list, so it is opened only after they have
        // arrived.
        awaitUntil { cloud.userFeatures != null }
        runBlocking { showCloudBottomSheet(ctx) }
        val dialog = ShadowDialog.getLatestDialog()
        val sheet = dialog.window!!.decorView
        tasks { sheet.texts().containsAll(listOf("Supporter", "Patron")) }

        sheet.click(str(Res.string.settingsCloudManageButtonLogIn))
        val login = opened()
        assertTrue(URL(login).readText().contains("Signed in"))
        sheet.awaitSignedIn()
        assertTrue(str(Res.string.settingsCloudManageSubscribed) in sheet.texts())
        assertEquals("Test User", cloud.userInfo!!.displayName)

        sheet.click("Patron")
        // A different latest dialog means the level confirmation has opened above the sheet.
        tasks { ShadowDialog.getLatestDialog() !== dialog }
        alert().click(YES)
        assertEquals("https://app.example/subscribe?level=2", opened())
        // Refreshes now instead of waiting for the app's own check; the server still reports level
        // 1 for the user.
        runBlocking { cloud.refreshSubscription(false, true) }
        assertEquals(1, cloud.userInfo!!.currentLevel)

        // Remembers the current alert so the log-out confirmation can be told apart from it.
        val subscribe = alert()
        sheet.click(str(Res.string.settingsCloudManageButtonLogOut))
        tasks { ShadowDialog.getLatestDialog() !== subscribe }
        alert().click(YES)
        tasks { prefs.cloudApiToken == null && str(Res.string.settingsCloudManageButtonLogIn) in sheet.texts() }
    }
}
