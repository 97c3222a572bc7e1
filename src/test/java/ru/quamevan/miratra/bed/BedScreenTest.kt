/*
 * Drives the Bed tab's Compose content in a Robolectric activity. show boots the app, installs a
 * printer config and composes BedScreenContent with a slice lambda that slices through BedState
 * and turns the viewer on, then waits for a valid bed. The helpers find items through the
 * semantics tree by their resource text and answer the pickers the app starts, using content
 * streams registered with the shadow resolver. They also feed slow drags into the window. Files
 * reach the screen when they are emitted into MiraTra.fileHandlerFlow, and close removes the
 * composed views before it releases BedState.
 */
package ru.quamevan.miratra.bed

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.arkivanov.decompose.value.MutableValue
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okio.Path
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.allStringResources
import ru.quamevan.miratra.*
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.utils.Vec3d
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.UiTest
import ru.quamevan.miratra.ui.screen.*

/** The Bed tab's menus as BedScreen shows them (slicing as HomeScreenComponent.slice does it). */
@Config(qualifiers = "w1200dp-h1000dp")
class BedScreenTest : UiTest() {
    // One BedState per test, shared by the composed screen and the assertions; close releases it.
    private val state = BedState()
    // Index of the bottom menu tab; tests set it to a BottomMenuItem ordinal to switch tabs
    // without tapping the tab bar.
    private val tab = MutableValue(0)
    private lateinit var act: androidx.activity.ComponentActivity
    // Receives the documents the pickers create or open, and the uploads the printer server
    // stores.
    private val dir = kotlin.io.path.createTempDirectory("bed").toFile()

    // The printer text is appended after INI's [printer:C] lines, so it extends section C;
    // [presets] then selects P, F and C.
    private fun config(printer: String = "") {
        MiraTra.koin.get<Slic3rConfigRepo>().config = Slic3rConfigWrapper(INI + printer + "[presets]\nprint = P\nfilament = F\nprinter = C\n")
    }

    private fun show() {
        awaitBoot()
        config()
        // Only this lambda sets viewerEnabled here, so the Slice tab showing the preview proves
        // the screen ran it.
        val slice: suspend (CoroutineScope) -> Unit = { state.slice(); state.viewerEnabled = true }
        act = activity()
        act.compose { BedScreenContent(state, false, false, 0f, tab, slice) }
        // Waits until BedState reports the bed as valid, so no test taps an unconfigured bed.
        frames { state.bed.isValid }
    }

    @After
    fun close() {
        // Leaving the screen ends its collector of MiraTra.fileHandlerFlow.
        if (::act.isInitialized) act.findViewById<android.view.ViewGroup>(android.R.id.content)?.removeAllViews()
        // One more frame lets the removed composition finish disposing before BedState's resources
        // are released.
        frames { true }
        state.release()
    }

    // Looks a string up by its generated key name in the current locale; an unknown key fails on
    // the non-null assertion.
    private fun str(key: String) = runBlocking { getString(Res.allStringResources[key]!!) }
    // 0 while no model is loaded.
    private fun count() = state.model?.getObjectsCount() ?: 0
    // Layout is forced first so the nodes reflect the latest state; getAllSemanticsNodes(true)
    // returns the merged tree.
    private fun shown(root: View = act.window.decorView) = (root.find { it is ViewRootForTest } as ViewRootForTest)
        .apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
    // The newest dialog's window root, where sheet content is drawn, so click can search inside a
    // sheet.
    private fun sheet() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps the item showing res's text (or a title "text: value"). */
    private fun click(res: String, root: () -> View = { act.window.decorView }) = frames {
        // Retried each frame until a match is tapped. A node matches by its exact text or by a
        // title starting with "text: ", and it must carry OnClick, so a plain label with the same
        // text is never chosen.
        shown(root()).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == str(res) || it.text.startsWith(str(res) + ": ") } && SemanticsActions.OnClick in n.config }
            ?.also { it.config[SemanticsActions.OnClick].action!!() } != null
    }

    /** Answers the picker the app started with the file (as the picked / created document). */
    private fun answer(file: File): Intent {
        // Any uri works as long as the same one is registered below and returned to the app.
        val uri = Uri.parse("content://test/" + file.name)
        // An existing file is served as an input stream, as a picked document; a missing one
        // receives the output, as a newly created document.
        shadowOf(app.contentResolver).apply { if (file.exists()) registerInputStream(uri, file.inputStream()) else registerOutputStream(uri, file.outputStream()) }
        // Waits until the app has launched its picker for a result.
        frames { shadowOf(act).peekNextStartedActivityForResult() != null }
        val started = shadowOf(act).nextStartedActivityForResult.intent
        // Returning RESULT_OK with the uri as data completes the picker as if the user had chosen
        // that document.
        shadowOf(act).receiveResult(started, RESULT_OK, Intent().setData(uri))
        // The started intent is returned so that callers can check its action or extras.
        return started
    }

    /** A finger along a row of the window from x to x + dx, slowly (no fling). */
    private fun drag(x: Float, y: Float, dx: Float) {
        // Sends 22 events 100 ms apart: DOWN at step 0, MOVEs that reach x + dx at step 20, then
        // UP at step 21 on the same point. For example, dx = -280 moves 14 px per step, and the
        // finger rests 100 ms before lifting, which leaves no fling velocity.
        val t = SystemClock.uptimeMillis()
        for (i in 0..21) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 21 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            act.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100L, action, x + dx * minOf(i, 20) / 20, y, 0))
            // The main looper advances by the same 100 ms, so the clock keeps pace with the event
            // times.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    // Hands a local file to the app: copy overwrites the target and reports progress 1 once the
    // copy is done, and close has nothing to free.
    private class TestFile(val file: File) : CloseableFile() {
        override val displayName: String get() = file.name
        override suspend fun copy(into: Path, listener: (Float) -> Unit) = file.copyTo(into.toFile(), true).let { listener(1f) }
        override fun close() {}
    }

    @Test
    fun fileMenuOpensModelsAndTheExtruderPickerSetsTheObjectsExtruder() {
        show()
        click("MenuFileCalibrations")
        click("MenuFileCalibrationsModels")
        // The box item sits in a bottom sheet, so the search root is the sheet's window and not
        // the activity's.
        click("MenuFileCalibrationsModelsBox", ::sheet)
        frames { count() == 1 }
        // A file handed to the app (a VIEW intent) comes through MiraTra.fileHandlerFlow.
        runBlocking { MiraTra.fileHandlerFlow.emit(CalibrationModelFile(CalibrationModel.MODEL_XYZ_CUBE)) }
        // The box and the XYZ cube make two objects.
        frames { count() == 2 }
        // Export 3MF writes where the picker says; the file opens again with both objects.
        click("MenuFileExport3mf")
        val mf = File(dir, "bed.3mf")
        // Export asks for a new document; bed.3mf doesn't exist yet, so answer registers an output
        // stream for it.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, answer(mf).action)
        frames { mf.length() > 0 }
        runBlocking { MiraTra.fileHandlerFlow.emit(TestFile(mf)) }
        // Reopening the 3MF adds its two objects to the two already on the bed, giving four.
        frames { count() == 4 }

        runBlocking { state.setSelObject(1) }
        // Position: OK on the move dialog's prefilled (whole-number) text leaves the object at Y n.5.
        fun at() = Vec3d().also { state.model!!.getTranslation(1, it) }
        // Double.mod gives a value in 0..1, so y ends at n.5; for example, y = 37.2 moves by 0.5 -
        // 0.2 = 0.3 to 37.5.
        runBlocking { state.translateObject(1, GLEvent.TranslateModel(1, 0.0, 0.5 - at().y.mod(1.0), 0.0)) }
        val before = at()
        tab.value = BottomMenuItem.Transform.ordinal
        click("MenuTransformPosition")
        click("MenuTransformPositionYValue")
        frames { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        // alert() returns the newest AlertDialog; this one is kept so the wait for the extruder
        // dialog can skip it.
        val move = alert().apply { click(YES) }
        tab.value = BottomMenuItem.Modifiers.ordinal
        click("MenuModifiersExtruder")
        frames { ShadowDialog.getLatestDialog().let { it is androidx.appcompat.app.AlertDialog && it !== move } }
        alert().listView.performItemClick(null, 1, 1)
        frames { state.model!!.getExtruder(1) == 1 }
        // Within 1e-4, any rounding to the whole number the dialog showed would appear as a shift
        // of 0.5.
        assertEquals(before.y, at().y, 1e-4)
    }

    @Test
    fun sliceShowsThePreviewToExportShareAndSend() {
        show()
        // Slicing needs at least one object on the bed.
        runBlocking { MiraTra.fileHandlerFlow.emit(CalibrationModelFile(CalibrationModel.MODEL_BOX)) }
        frames { count() == 1 }
        tab.value = BottomMenuItem.Slice.ordinal
        // Nothing in this test calls slice, so switching to the Slice tab must run it; the wait
        // ends once the viewer is on and the info line is shown.
        frames { state.isViewerEnabled && act.texts().any { it.startsWith(str("MenuSliceInfo")) } }
        // Progress reaches 1 only after a complete slice.
        assertEquals(1f, state.sliceProgress)
        val result = state.gcodeResult!!
        // The layers title follows both scrolls (dragged slowly, 28 dp a step): the lower up 10, the upper down 12.
        val layers = { shown().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(str("MenuSliceLayers") + ": ") } } }
        // Converts dp to the window's px; for example, at density 2 the first drag below is -10 ×
        // 28 × 2 = -560 px.
        val dp = act.resources.displayMetrics.density
        layers().boundsInWindow.let { drag(it.center.x, it.bottom + 22 * dp, -10 * 28 * dp) }
        // The lower bound leaves layer 0 once the first drag has taken effect.
        frames { state.viewerLayersRange.from > 0 }
        layers().boundsInWindow.let { drag(it.center.x, it.bottom + 66 * dp, 12 * 28 * dp) }
        // The upper bound must fall below the last layer index yet stay at 2 or more.
        frames { state.viewerLayersRange.to in 2 until result.layersZ.size }
        // The title ends with an en dash and the upper bound, so this waits until the text has
        // caught up with the range.
        frames { layers().config[SemanticsProperties.Text][0].text.endsWith(" – ${state.viewerLayersRange.to}") }

        click("MenuSliceExportToFile")
        val out = File(dir, "out.gcode")
        // The create-document intent proposes the result's recommended name as its title.
        assertEquals(result.recommendedName, answer(out).getStringExtra(Intent.EXTRA_TITLE))
        frames { out.length() > 0 }
        // The exported document holds exactly the sliced G-code text.
        assertEquals(result.file.toFile().readText(), out.readText())
        click("MenuSliceShare")
        // Share starts a plain activity, not one for result, and marks the content as G-code.
        assertEquals("application/x-gcode", shadowOf(act).nextStartedActivity.type)

        // Sent as the printer profile says: OctoPrint, Klipper, FTPS; a wrong key or code fails.
        standIn("PrinterStandIn", "--dir=$dir --http-port=8080 --ftps-port=990 --api-key=KEY --access-code=12345678").use {
            // Each host type stores the upload at its own path under dir; the FTPS host keeps the
            // result's recommended name.
            for ((host, stored) in listOf("octoprint" to "local/output.gcode", "klipper" to "gcodes/output.gcode", "ftps" to "model/${result.recommendedName}")) {
                // The FTPS host checks the access code, while the HTTP hosts check the API key.
                val key = if (host == "ftps") "12345678" else "KEY"
                for (k in listOf(key, "wrong")) {
                    // Each pass rewrites the whole config, so printer C gets this host type and
                    // key with nothing left over from the previous pass.
                    config("host_type = $host\nprint_host = 127.0.0.1${if (host == "ftps") "" else ":8080"}\nprinthost_apikey = $k\n")
                    // Deleting first makes the existence check reflect only this attempt.
                    File(dir, stored).delete()
                    click("MenuSliceSendToPrinter")
                    val end = if (k == key) "MenuSliceSendToPrinterOK" else "MenuSliceSendToPrinterFailed"
                    frames { str(end) in act.texts() }
                    // The upload is stored only when the correct key was sent.
                    assertEquals(k == key, File(dir, stored).exists())
                    // Waits for the message to go away, so the next attempt's message can't be
                    // confused with this one.
                    frames { str(end) !in act.texts() }
                }
            }
        }
    }

    @Test
    fun calibrationPagesOpenTheirSheetAndTheBannerShowsUnlessAdsAreDisabled() {
        show()
        // Each calibration page must open a sheet whose WebView loads that page's address in
        // English.
        for ((page, url) in listOf("MenuFileCalibrationsLA" to "la/calibrator", "MenuFileCalibrationsRetract" to "retractions/calibrator", "MenuFileCalibrationsVFA" to "vfa")) {
            click("MenuFileCalibrations")
            click(page)
            frames { (sheet().find { it is WebView } as WebView?)?.let { shadowOf(it).lastLoadedUrl } == "https://k3d.tech/calibrations/$url/?lang=en" }
            // Dismissing the sheet makes the next page's sheet the newest dialog again.
            ShadowDialog.getLatestDialog().dismiss()
        }
        runBlocking { MiraTra.fileHandlerFlow.emit(CalibrationModelFile(CalibrationModel.MODEL_BOX)) }
        frames { count() == 1 }
        tab.value = BottomMenuItem.Slice.ordinal
        // Matched by class name alone, anywhere in the window's views.
        fun banner() = act.window.decorView.find { it.javaClass.simpleName == "BannerAdView" }
        frames { banner() != null }
        // Setting the preference removes the banner while the screen stays open.
        prefs.disableAds = true
        frames { banner() == null }
    }

    @Test
    fun aPhotoFromTheGalleryOrTheCameraGoesToTheGeneratorAndItsModelOpens() {
        // The server started here answers the app's cloud and account requests.
        standIn("StandInServer", "--quiet").use {
            awaitBoot()
            // Loads the HTTP client's classes, so the next start's first requests (1 s timeouts) don't time out.
            runBlocking { MiraTra.koin.get<HttpClient>().get("https://api.service.example/_admin/ping") }
            // The token is cut out of the JSON reply by plain string search, and restartApp then
            // starts the app with it saved.
            prefs.cloudApiToken = java.net.URL("https://api.service.example/_admin/token?user=u1").readText().substringAfter("\"bearer\":\"").substringBefore('"')
            restartApp()
            val cloud = MiraTra.koin.get<ru.quamevan.miratra.di.CloudController>()
            // The start's account requests retry after 15 s when a first one times out (a busy host).
            awaitUntil(60_000) { cloud.isAIGeneratorAvailable && cloud.modelsMaxGenerations > cloud.modelsUsed }
            show()
            click("MenuFileAIGenerator")
            click("MenuFileAIGeneratorFromGallery")
            val photo = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
            // An 8 × 8 image picked from the gallery; the model generated from it adds one object.
            answer(File(dir, "photo.png").apply { ImageIO.write(photo, "png", this) })
            frames { count() == 1 }
            // The camera writes its photo into the capture file that EXTRA_OUTPUT hands it.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            click("MenuFileAIGenerator")
            click("MenuFileAIGeneratorFromCamera")
            frames { shadowOf(act).peekNextStartedActivityForResult() != null }
            val capture = shadowOf(act).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
            app.contentResolver.openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!)!!
                .use { ImageIO.write(photo, "jpg", it) }
            // The result carries no data, so the app has to read the photo from the capture file
            // it chose.
            shadowOf(act).receiveResult(capture, RESULT_OK, Intent())
            frames { count() == 2 }
        }
    }

    companion object {
        /**
         * A 220 × 220 bed, 200 high, with two nozzle diameters. No lines follow [printer:C], so
         * config's printer text extends that section.
         */
        const val INI = "[print:P]\nlayer_height = 0.2\nfirst_layer_height = 0.3\n[filament:F]\n" +
            "[printer:C]\nbed_shape = 0x0,220x0,220x220,0x220\nmax_print_height = 200\nnozzle_diameter = 0.4,0.4\n"
    }
}
