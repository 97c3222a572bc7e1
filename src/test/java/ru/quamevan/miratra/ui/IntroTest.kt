/*
 * Exercises the first-run wizard and the setup wizard through their components, against the
 * profile repositories and cloud API served by the server that standIn() starts once for the
 * class. show() binds a component to a fresh activity with a StackNavigation. Every navigation is
 * applied to [Dummy, Intro] and recorded in stacks, so each test can check where the wizard leaves
 * the user. Interaction goes through the merged semantics tree: click() and shows() wait frame by
 * frame for a node whose text or content description starts with the wanted label. Results are
 * checked in the config file the repository wrote.
 */
package ru.quamevan.miratra.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.runBlocking
import miratra.composeapp.generated.resources.*
import okio.FileSystem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import ru.quamevan.miratra.AppTest.Companion.standIn
import org.robolectric.annotation.Config
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.ui.screen.IntroScreenComponent
import ru.quamevan.miratra.ui.screen.SetupScreenComponent
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.shadows.ShadowDialog
import ru.quamevan.miratra.home.click
import ru.quamevan.miratra.home.opened
import ru.quamevan.miratra.home.texts

/** The intro / setup wizard from its component and composable, against the stand-in's profile repositories on 443. */
@Config(qualifiers = "w480dp-h1400dp")
class IntroTest : UiTest() {
    /**
     * One entry per navigation, in order; each test expects exactly one entry once its wizard
     * finishes.
     */
    private val stacks = mutableListOf<List<NavigationConfig>>()
    private lateinit var ui: ComponentActivity

    /** Shows the component's content over [config] with a navigation that records the stacks it makes from [Dummy, Intro]. */
    private fun <T : IntroScreenComponent> show(make: (ComponentContext) -> T, config: String? = null): T {
        ui = activity()
        // Null clears any profiles left by an earlier test; a string is parsed as INI text, as in
        // the setup test, where one printer already exists.
        MiraTra.koin.get<Slic3rConfigRepo>().config = config?.let(::Slic3rConfigWrapper)
        val cmp = make(DefaultComponentContext(LifecycleRegistry()))
        val nav = StackNavigation<NavigationConfig>()
        // The transformer runs on a fixed starting stack, so finishing the intro records [Dummy,
        // Home] and finishing setup records [Dummy].
        nav.subscribe { stacks += it.transformer(listOf(NavigationConfig.Dummy, NavigationConfig.Intro)) }
        ui.compose { CompositionLocalProvider(LocalNavigation provides nav) { cmp.Content(Modifier) } }
        return cmp
    }

    private fun str(res: StringResource) = runBlocking { getString(res) }

    /**
     * Walks the window's view tree depth first for the Compose root; it is looked up again on
     * every read because show() replaces ui.
     */
    private val root get() = ui.window.decorView.find { it is ViewRootForTest } as ViewRootForTest

    /**
     * Waits in frames, laying out as a drawn window does (no draw passes run here to do it); a pass
     * that meets a page the pager is just dropping ("should be attached") is tried again next frame.
     */
    private fun await(condition: () -> Boolean) = frames {
        // Only the detached-page error is waited out; any other exception is rethrown and ends the
        // wait.
        runCatching { root.measureAndLayoutForTest(); condition() }.getOrElse { if ("attached" in it.message.orEmpty()) false else throw it }
    }

    private fun nodes() = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    /**
     * Text and content description are joined, so nodes that carry only a description can be
     * matched too.
     */
    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun shows(vararg texts: String) = await {
        // Each wanted text must prefix some label in any node; extra text after the prefix is
        // allowed.
        nodes().flatMap { it.labels() }.let { s -> texts.all { t -> s.any { it.startsWith(t) } } }
    }

    private fun click(text: String) {
        var node: SemanticsNode? = null
        // Only nodes with an OnClick action count, so plain text with the same prefix is skipped;
        // the first match in tree order wins.
        await { node = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.labels().any { l -> l.startsWith(text) } }; node != null }
        // Invokes the click action directly, with no touch event.
        node!!.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Reads the file from disk rather than the repository's in-memory config, so assertions see
     * what was written.
     */
    private fun saved() = Slic3rConfigWrapper(FileSystem.SYSTEM.read(MiraTra.koin.get<Slic3rConfigRepo>().configFile) { readUtf8() })
    private fun Slic3rConfigWrapper.titles(type: ConfigType) = getList(type).map { it.title }.toSet()

    @Before
    fun standInUp() {
        // A test that stopped the server can leave it null; this brings it back for the tests that
        // follow.
        if (server == null) startStandIn()
    }

    @Test
    fun picksAccentReposAndPrintersAndSavesThem() {
        show(::IntroScreenComponent)
        click("Blue")
        // The pref is polled rather than read once, because the change may land a frame after the
        // click.
        await { prefs.accent == AccentColors.Blue.color.toArgb() }
        click(str(Res.string.IntroStart))
        // Only the "-fff" repositories are offered.
        shows("Alpha printers", "Beta works")
        assertTrue(ui.texts().none { it.startsWith("Gamma") })
        click("Alpha printers")
        click("Beta works")
        click(str(Res.string.IntroNext))
        shows("Alpha A1", "Alpha A2", "Beta B1")
        // The server's request log is polled until each chosen printer's thumbnail has been
        // fetched, since the images load after the list shows.
        await {
            URL("https://profiles.example/_admin/requests").readText().let { log ->
                listOf("A1", "A2", "B1").all { log.contains("/${it}_thumbnail.png") }
            }
        }
        click("Alpha A1")
        click("Beta B1")
        click(str(Res.string.IntroNext))
        click(str(Res.string.IntroFinish))
        await { stacks.isNotEmpty() }
        // single() fails if finishing navigated more than once.
        assertEquals(listOf(NavigationConfig.Dummy, NavigationConfig.Home), stacks.single())
        val ini = saved()
        // Picking two models brings in every profile of each, including both nozzle variants of
        // A1.
        assertEquals(setOf("Alpha A1 0.4 nozzle", "Alpha A1 0.6 nozzle", "Beta B1"), ini.titles(ConfigType.PRINTER))
        assertEquals(setOf("0.20mm NORMAL @ALPHA", "0.30mm DRAFT @ALPHA 0.6", "0.20mm STANDARD @BETA"), ini.titles(ConfigType.PRINT))
        assertEquals(setOf("Alpha PLA", "Alpha PETG", "Beta PLA", "Generic PLA @BETA"), ini.titles(ConfigType.FILAMENT))
        // Only the filament preset is stored in quotes.
        assertEquals(
            mapOf("printer" to "Alpha A1 0.4 nozzle", "print" to "0.20mm NORMAL @ALPHA", "filament" to "\"Alpha PLA\""),
            ini.presets!!.values
        )
    }

    @Test
    fun staysUsableWithNothingPickedOrTheStandInDown() {
        // Starting with the server down makes the repository list fail to load.
        stopStandIn()
        val cmp = show(::IntroScreenComponent)
        click(str(Res.string.IntroStart))
        shows(str(Res.string.IntroFailedToLoadRepos))
        click(str(Res.string.IntroNext))
        await { alert().isShowing }
        // Next with nothing picked raises an alert and keeps the wizard on page 1.
        assertEquals(1, cmp.currentPage.value)
        alert().click(YES)
        // Back and on again loads the list once the stand-in is up.
        startStandIn()
        ui.onBackPressedDispatcher.onBackPressed()
        await { cmp.currentPage.value == 0 }
        click(str(Res.string.IntroStart))
        shows("Alpha printers")
    }

    @Test
    fun setupSavesACustomPrinterAndPopsBack() {
        // The existing config holds one printer, Old, with a 0.6 nozzle; it must survive next to
        // the custom one.
        show(::SetupScreenComponent, "[printer:Old]\nnozzle_diameter = 0.6\n")
        click(str(Res.string.IntroStart))
        click("Beta works")
        click(str(Res.string.IntroNext))
        click(str(Res.string.IntroCustomProfile))
        click(str(Res.string.IntroNext))
        click(str(Res.string.IntroFinish))
        await { stacks.isNotEmpty() }
        // Setup pops back to where it was opened from.
        assertEquals(listOf(NavigationConfig.Dummy), stacks.single())
        val ini = saved()
        val custom = str(Res.string.IntroCustomProfileName)
        assertEquals(setOf("Old", custom), ini.titles(ConfigType.PRINTER))
        // Index 1 is the custom printer added after Old; its bed is a 200 by 200 rectangle
        // starting at the origin.
        assertEquals("0x0,200x0,200x200,0x200", ini.getList(ConfigType.PRINTER)[1].values["bed_shape"])
        // The existing printer stays the selected preset, while print and filament point at the
        // new custom profiles.
        assertEquals(mapOf("printer" to "Old", "print" to custom, "filament" to "\"${str(Res.string.IntroCustomProfileFilamentName)}\""), ini.presets!!.values)
    }

    @Test
    fun importFromTheCloudSignsInAndOpensHomeWithTheStoredProfiles() {
        val api = "https://api.service.example/"
        // Cuts user u1's bearer token out of the JSON reply by plain string search, between
        // "bearer":" and the next quote.
        val bearer = URL("${api}_admin/token?user=u1").readText().substringAfter("\"bearer\":\"").substringBefore('"')
        // Another device of the user stored its profiles.
        (URL("${api}v1/sync/upload?platform=android").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $bearer")
            setRequestProperty("Content-Type", "application/octet-stream")
            doOutput = true
            outputStream.use { it.write("[printer:Cloud]\nnozzle_diameter = 0.4\n\n[presets]\nprinter = Cloud\n".toByteArray()) }
            assertEquals(200, responseCode)
        }
        // A new user: no profiles saved here (an earlier test's may be).
        FileSystem.SYSTEM.delete(MiraTra.koin.get<Slic3rConfigRepo>().configFile)
        show(::IntroScreenComponent)
        click(str(Res.string.IntroStart))
        click(str(Res.string.IntroImportFromCloud))
        // Signed in once the sheet shows the levels (the features the sync decision needs).
        await { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.contains("Patron") == true }
        ShadowDialog.getLatestDialog().window!!.decorView.click(str(Res.string.settingsCloudManageButtonLogIn))
        URL(opened()).readText()
        await { stacks.isNotEmpty() }
        assertEquals(listOf(NavigationConfig.Dummy, NavigationConfig.Home), stacks.single())
        // Only the printer uploaded at the start of the test is saved locally.
        assertEquals(setOf("Cloud"), saved().titles(ConfigType.PRINTER))
    }

    companion object {
        /**
         * Shared by all tests of the class; null while the server is down.
         */
        private var server: AutoCloseable? = null

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            // Closing when the field is already null does nothing, so a test may stop the server
            // before @AfterClass runs.
            server?.close()
            server = null
        }
    }
}
