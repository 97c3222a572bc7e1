/*
 * Starts MainActivity through Robolectric and checks what it shows: the intro without a profile
 * file, the home screen with tabs once a profile set exists, a model opened by intent, the
 * wide-window rail, a sync-conflict dialog, and settings rows that open the cloud sheet and keep
 * their changes across recreation. The home helper writes a profile file and restarts the app
 * before starting the activity, then waits until the bed tab is selected. Tabs are found in the
 * merged Compose semantics tree by text ending and click action, and the Models provider serves
 * model files from the app's resources by name.
 */
package ru.quamevan.miratra.home

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import java.io.File
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.net.URL
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.jetbrains.compose.resources.StringResource
import org.robolectric.shadows.ShadowDialog
import ru.quamevan.miratra.MainActivity
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.PendingCloudConflict
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.ui.UiTest
import miratra.composeapp.generated.resources.*

/** MainActivity shows Intro without saved profiles and Home with them; the app settings reach the other jobs. */
@Config(qualifiers = "w400dp-h1600dp")
class MainActivityTest : UiTest() {
    // setup runs the activity through create, start and resume before returning the controller.
    private fun start(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /** Saves a profile set and starts the app over it, as a second start does. */
    private fun home(intent: Intent? = null): ActivityController<MainActivity> {
        awaitBoot()
        FileSystem.SYSTEM.write(MiraTra.koin.get<Slic3rConfigRepo>().configFile) {
            writeUtf8("[print:Fine]\nlayer_height = 0.1\n\n[filament:PLA]\ntemperature = 210\n\n" +
                "[printer:One]\nnozzle_diameter = 0.4\nbed_shape = 0x0,200x0,200x200,0x200\n\n[presets]\nprint = Fine\nfilament = PLA\nprinter = One\n")
        }
        restartApp()
        // Returns the controller so tests can recreate the activity; the wait for the selected bed
        // tab shows the home screen has settled.
        return start(intent).also { home -> frames { home.get().selected(str(Res.string.slotBed)) } }
    }

    // Matches on the text ending, so a label with a prefix still matches; only nodes with a click
    // action count, and the result is null when none is shown.
    private fun ComponentActivity.tab(title: String) =
        (window.decorView.find { it is ViewRootForTest } as ViewRootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith(title) } &&
                n.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun ComponentActivity.selected(title: String) =
        tab(title)?.config?.getOrNull(SemanticsProperties.Selected) == true

    // Fails with a null error when no such tab is shown.
    private fun ComponentActivity.open(title: StringResource) = tab(str(title))!!.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun introThenHomeWithTabsAndBack() {
        awaitBoot()
        // Deleting the profile file before a restart makes the activity start on the intro.
        FileSystem.SYSTEM.delete(MiraTra.koin.get<Slic3rConfigRepo>().configFile)
        restartApp()
        val intro = start().get()
        frames { str(Res.string.IntroStart) in intro.texts() }

        val home = home().get()
        val print = str(Res.string.slotPrintConfig)
        home.open(Res.string.slotPrintConfig)
        frames { home.selected(print) && "layer_height" !in home.texts() }
        home.onBackPressedDispatcher.onBackPressed()
        frames { home.selected(str(Res.string.slotBed)) }
    }

    /** A file manager's provider: the model files under the app's own resources, by name. */
    class Models : ContentProvider() {
        override fun onCreate() = true
        /**
         * Each query answers one row whose display name is the URI's last path segment.
         */
        override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        /**
         * Opens the resource file named by the last path segment, read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File("src/main/composeResources/miratra.composeapp.generated.resources/files/models/${uri.lastPathSegment}"), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
    }

    @Test
    fun aModelFileHandedToTheAppOpensOnTheBed() {
        Robolectric.setupContentProvider(Models::class.java, "models")
        val home = home(Intent(Intent.ACTION_VIEW, Uri.parse("content://models/box.stl"))).get()
        // Export 3MF is enabled once the bed holds a model.
        frames { home.tab(str(Res.allStringResources.getValue("MenuFileExport3mf")))?.config?.contains(SemanticsProperties.Disabled) == false }
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp")
    fun aWideWindowShowsTheRailAndASyncConflictAsksWhichSideToKeep() {
        val home = home().get()
        val bed = home.tab(str(Res.string.slotBed))!!.boundsInRoot
        val print = home.tab(str(Res.string.slotPrintConfig))!!.boundsInRoot
        // The same left edge with bed above print means the tabs are stacked vertically, as a
        // rail.
        assertTrue(bed.left == print.left && bed.top < print.top)
        prefs.isCloudProfileSyncEnabled = true
        val cloud = MiraTra.koin.get<CloudController>()
        for (answer in listOf(YES, NO)) {
            // As a sync finds one (the setter is internal to the app's module); a new value each time, as the dialog follows changes.
            CloudController::class.java.methods.first { it.name.startsWith("setConflict") }.invoke(cloud, PendingCloudConflict(answer.toLong(), 60_000))
            frames { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(alert().getButton(answer).text.isNotEmpty())
            alert().click(answer)
            // Both the cleared conflict and the closed alert are needed before the next round can
            // show a new dialog.
            frames { cloud.conflict == null && !alert().isShowing }
        }
    }

    @Test
    fun appSettingsOpenTheCloudSheetSyncAndSetupAndKeepTheirChangesAfterRecreation() = standIn().use {
        val activity = home()
        val home = activity.get()
        val cloud = MiraTra.koin.get<CloudController>()
        awaitUntil { cloud.userFeatures != null }
        home.open(Res.string.slotAppSettings)
        home.window.decorView.click(str(Res.string.settingsCloud))
        home.window.decorView.click(str(Res.string.settingsCloudAccount))
        // Signing in through the sheet shows the sync switch (the stand-in's user has the level for it).
        tasks { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.window!!.decorView.click(str(Res.string.settingsCloudManageButtonLogIn))
        // Reading the login page completes the sign-in on the server.
        URL(opened()).readText()
        sheet.window!!.decorView.awaitSignedIn()
        sheet.dismiss()
        // Remembered so that the toggle loop below can end with the preference where it started.
        val sync = prefs.isCloudProfileSyncEnabled
        // The list reads the sync condition (a preference, then the user) when it is built: once it holds,
        // folding and unfolding the category builds the list again.
        tasks(state = { "features ${cloud.userFeatures}, user ${cloud.userInfo}, token ${prefs.cloudApiToken != null}" }) { cloud.isSyncAvailable }
        home.window.decorView.click(str(Res.string.settingsCloud))
        tasks { str(Res.string.settingsCloudAccount) !in home.window.decorView.texts() }
        home.window.decorView.click(str(Res.string.settingsCloud))
        // Toggles to the opposite value and then back, waiting for each change to be stored.
        for (on in listOf(!sync, sync)) {
            home.window.decorView.click(str(Res.string.settingsCloudManageFeatureCloudSync))
            tasks { prefs.isCloudProfileSyncEnabled == on }
        }

        home.window.decorView.click(str(Res.string.settingsInterface))
        home.window.decorView.click(str(Res.string.settingsInterfaceShowLabels))
        // With labels hidden, no tab text ends with the bed title any more, so tab returns null.
        frames { home.tab(str(Res.string.slotBed)) == null }
        // recreate builds a new activity instance; the checks that follow must pass on it, not on
        // the old one.
        val ui = activity.recreate().get()
        frames { ui.tab(str(Res.string.slotBed)) == null && str(Res.string.settingsInterface) in ui.texts() }

        // The Boosty row follows the region check, which may answer after the list is built.
        MiraTra.boostyAvailable = false
        frames { str(Res.string.settingsBoosty) !in ui.texts() }

        ui.window.decorView.click(str(Res.string.settingsProfiles))
        ui.window.decorView.click(str(Res.string.settingsProfilesSetup))
        frames { str(Res.string.IntroStart) in ui.texts() }
        ui.onBackPressedDispatcher.onBackPressed()
        frames { str(Res.string.settingsProfilesSetup) in ui.texts() }
        // The labels change made before recreation is still stored.
        assertEquals(false, prefs.showNavigationLabels)
    }
}
