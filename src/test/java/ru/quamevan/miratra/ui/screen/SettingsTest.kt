/*
 * Tests the print, filament and printer settings lists, the profile dialogs, the bottom bar and
 * export, against a config file written fresh before each test. saved() writes three print, two
 * filament and two printer profiles with Fine, PLA and One selected, then restarts the app so the
 * repository loads them. Most tests build a settings state with applySelected and act through
 * settingsItemClick, which opens the same dialog or sheet as a tap. Edits stay in memoryConfig
 * until saved, and ini rereads the file so assertions see what reached disk.
 */
package ru.quamevan.miratra.ui.screen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.PrintConfigDef
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.slic3r.VolumeType
import ru.quamevan.miratra.ui.*
import java.io.ByteArrayOutputStream

class SettingsTest : UiTest() {
    /**
     * These are getters, so each use fetches the current repository and file contents after
     * restartApp().
     */
    val repo get() = MiraTra.koin.get<Slic3rConfigRepo>()
    val ini get() = FileSystem.SYSTEM.read(repo.configFile) { readUtf8() }
    val bed by lazy { BedState() }

    @Before
    fun saved() {
        awaitBoot()
        FileSystem.SYSTEM.write(repo.configFile) {
            // PLA's temperature holds two extruder values, 205 and 200, which the second-filament
            // checks rely on; Normal has no values.
            writeUtf8("[print:Fine]\nlayer_height = 0.1\nperimeters = 3\n[print:Draft]\nlayer_height = 0.3\n[print:Normal]\n" +
                "[filament:PLA]\ntemperature = 205,200\n[filament:PETG]\ntemperature = 240\n" +
                "[printer:One]\nnozzle_diameter = 0.4\ngcode_flavor = marlin2\n[printer:Two]\nnozzle_diameter = 0.6\n" +
                "[presets]\nprint = Fine\nfilament = \"PLA\"\nprinter = One\n")
        }
        restartApp()
    }

    /**
     * Finds the option with this key in any category; first() throws if no PrintItem has it.
     */
    fun SettingsListState.opt(key: String) =
        categories.flatMap { it.items }.filterIsInstance<PrintItem>().first { it.option.key == key }.option

    /**
     * Opens the option's text dialog, replaces the field's text and presses the positive button;
     * the validator decides whether the text is kept.
     */
    fun input(state: SettingsListState, key: String, text: String, index: Int = -1) {
        click(state, key, index = index)
        alert().window!!.decorView.editText().setText(text)
        alert().click(YES)
    }

    fun click(state: SettingsListState, key: String, color: Boolean = false, enum: Boolean = false, bool: Boolean = false, index: Int = -1) {
        val opt = state.opt(key)
        runBlocking {
            // The flags choose the editor (colour, enum, bool or text); index picks one extruder's
            // entry, and -1 is used for options edited as one value.
            settingsItemClick(opt, activity(), state, bed, color, enum, bool, false, lightTheme, state[opt, index], opt.type, index, Modifier, mutableStateOf(false), repo.currentConfig)
        }
    }

    // Runs what the sheets' compositions queued on Compose's main dispatcher, left stalled by an
    // earlier test's looper.
    fun drainCompose() = AndroidUiDispatcher::class.java.getMethod("access\$performTrampolineDispatch", AndroidUiDispatcher::class.java)
        .invoke(null, AndroidUiDispatcher.Main[ContinuationInterceptor])

    /**
     * Layout is forced before semantics are read, since no draw pass runs here.
     */
    fun android.view.View.nodes() = (find { it is ViewRootForTest } as ViewRootForTest).apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
    fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }
    fun android.view.View.texts() = nodes().flatMap { it.texts() }
    /**
     * Matches the whole text exactly; first() throws if no node shows it.
     */
    fun android.view.View.node(text: String) = nodes().first { text in it.texts() }

    @Test
    fun tabListsTheSelectedProfileAndItsHelp() {
        val ctx = activity()
        val cfg = repo.config!!
        val print = buildPrintSettings().applySelected(cfg)
        val delegate = ConfigProfileDelegate(ConfigType.PRINT).onApplySelected { print.applySelected(cfg) }
        // Opens the first category, so values such as Fine's 0.1 mm layer height get composed.
        print.categories[0].expanded[0] = true
        ctx.compose {
            CompositionLocalProvider(LocalBedState provides bed) {
                SettingsProfileContainer(delegate) { SettingsList(print) }
            }
        }
        frames { "0.1 mm" in ctx.window.decorView.texts() }
        // Clicking the selected profile's name makes Draft appear as a choice.
        ctx.window.decorView.node("Fine").config[SemanticsActions.OnClick].action!!()
        frames { "Draft" in ctx.window.decorView.texts() }
        ctx.window.decorView.node("Draft").config[SemanticsActions.OnClick].action!!()
        frames { "0.3 mm" in ctx.window.decorView.texts() }
        // Choosing Draft is written to the file's presets at once.
        assertTrue("print = Draft" in ini)

        // A long press opens a sheet holding the option's tooltip.
        ctx.window.decorView.node("Perimeters").config[SemanticsActions.OnLongClick].action!!()
        val sheet = ShadowDialog.getLatestDialog()
        frames { PrintConfigDef["perimeters"].tooltip in sheet.window!!.decorView.texts() }
        // A percent row shows its sign once.
        print.categories[0].expanded[0] = false
        print.categories.first { it.header.titleText == "Infill" }.expanded[0] = true
        frames { "15%" in ctx.window.decorView.texts() }
    }

    @Test
    fun eachExtruderHasItsCategoryAndTheListRests() {
        val ctx = activity()
        val printer = buildPrinterSettings().applySelected(repo.config!!)
        // Two nozzle diameters make two extruders, so an Extruder 2 category appears.
        printer[printer.opt("nozzle_diameter")] = "0.4,0.4"
        ctx.compose { CompositionLocalProvider(LocalBedState provides bed) { SettingsList(printer) } }
        frames { "Extruder 2" in ctx.window.decorView.texts() }
        ctx.window.decorView.node("Extruder 1").config[SemanticsActions.OnClick].action!!()
        // Stepped a task at a time: a looper that never rests keeps idleFor from returning.
        val looper = shadowOf(Looper.getMainLooper())
        // Each step announces state changes and runs one main-looper task; the assertion fails if
        // the condition is still false after 20,000 tasks.
        fun steps(until: () -> Boolean) = assertTrue((1..20_000).any { Snapshot.sendApplyNotifications(); looper.runOneTask(); until() })
        steps { "Nozzle diameter" in ctx.window.decorView.texts() }
        steps { looper.isIdle }
    }

    @Test
    fun profilesAreAddedRenamedCopiedAndDeleted() {
        val ctx = activity()
        val prints = ConfigProfileDelegate(ConfigType.PRINT)
        // Mine joins Fine, Draft and Normal as index 3, which the rename below targets.
        runBlocking { showNewProfileDialog(ctx, lightTheme, prints) }
        alert().window!!.decorView.editText().setText("Mine")
        alert().click(YES)
        runBlocking { showRenameProfileDialog(ctx, lightTheme, prints.profiles, mutableStateListOf(3), prints) }
        alert().window!!.decorView.editText().setText("Ours")
        alert().click(YES)
        // Copies profile 0, Fine, with its values; deleting index 1 then removes Draft.
        runBlocking { prints.copySelectedProfile(mutableStateListOf(0)) }
        prints.deleteProfiles(listOf(1))
        // Fine, Draft, Normal and Mine become this list after the rename to Ours, the appended
        // copy of Fine and the removal of Draft.
        assertEquals(listOf("Fine", "Normal", "Ours", "Fine (Profile copy)"), prints.profiles.map { it.title })
        assertTrue("[print:Ours]" in ini && "[print:Fine (Profile copy)]\nlayer_height = 0.1" in ini && "Draft" !in ini)

        val filaments = ConfigProfileDelegate(ConfigType.FILAMENT)
        // Deleting indices 0 and 1 of the two filaments still leaves two in the list.
        filaments.deleteProfiles(listOf(0, 1))
        assertEquals(2, filaments.profiles.size)
    }

    @Test
    fun eachKindTakesAGoodValueAndRefusesABadNumber() {
        val cfg = repo.config!!
        val print = buildPrintSettings().applySelected(cfg)
        input(print, "perimeters", "5")
        input(print, "fill_density", "30%")
        input(print, "output_filename_format", "{input_filename_base}.gcode")
        // These inputs are out of range or malformed; the map below shows that none of them
        // replaced the values accepted above.
        input(print, "fill_density", "150%")
        input(print, "perimeters", "5a")
        input(print, "perimeters", "99999999999")
        input(print, "layer_height", "0a2")
        input(print, "fill_density", "3a0%")
        click(print, "fill_pattern", enum = true)
        // Row 4 of the pattern list is stars.
        alert().listView.performItemClick(null, 4, 4)
        // Toggling a bool stores 1 with no dialog step.
        click(print, "thin_walls", bool = true)
        assertEquals(mapOf("perimeters" to "5", "fill_density" to "30%", "output_filename_format" to "{input_filename_base}.gcode",
            "fill_pattern" to "stars", "thin_walls" to "1"), print.memoryConfig.toMap())

        val printer = buildPrinterSettings().applySelected(cfg)
        click(printer, "extruder_colour", color = true, index = 0)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).run {
            listView.performItemClick(null, 2, 2)
            getButton(YES).performClick()
        }
        frames { printer.memoryConfig["extruder_colour"] != null }
        assertEquals("\"#FFFF9800\"", printer.memoryConfig["extruder_colour"])
        // An extruder without a colour keeps its place when the next one's is set.
        printer.memoryConfig["extruder_colour"] = "\"\";\"\""
        printer[printer.opt("extruder_colour"), 1] = "#FF00FF00"
        assertEquals("", printer[printer.opt("extruder_colour"), 0])
        // A width of 220.4 must reach the rectangle editor as typed, without rounding.
        printer[printer.opt("bed_shape")] = "0x0,220.4x0,220.4x220,0x220"
        click(printer, "bed_shape")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        frames { "Rectangular" in sheet.texts() }
        assertTrue(sheet.nodes().any { SemanticsProperties.EditableText in it.config && it.config[SemanticsProperties.EditableText].text == "220.4" })
        sheet.node("Shape").config[SemanticsActions.OnClick].action!!()
        // drainCompose runs the queued work so the shape list dialog can appear.
        frames { drainCompose(); ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        alert().listView.performItemClick(null, 1, 1)
        frames { drainCompose(); printer.memoryConfig["bed_shape"] != null }
        // Row 1 is the circle; its default points replace the rectangle.
        assertEquals(VolumeType.Circle.defaultPoints, printer.memoryConfig["bed_shape"])
        input(printer, "extruders", "2")
        assertEquals(2, printer.extrudersCount)
        val three = buildPrinterSettings().applySelected(cfg)
        three[three.opt("nozzle_diameter")] = "0.4,0.4,0.4"
        // Going from three extruders down to two must also give a count of two.
        input(three, "extruders", "2")
        assertEquals(2, three.extrudersCount)

        // The second filament page reads and writes the second extruder's value.
        val second = buildFilamentSettings(1, 2).applySelected(cfg)
        // Index 1 reads the second entry of 205,200.
        assertEquals("200", second[second.opt("temperature"), 1])
        second[second.opt("temperature"), 1] = "215"
        // Writing index 1 leaves index 0 alone: 205,200 becomes 205,215.
        assertEquals("205,215", second.memoryConfig["temperature"])
        input(second, "pa", "0.05", 1)
        second.save()
        // Setting pa to 0.05 for the second extruder is saved as M900 K0.05 in PLA's section, the
        // text between its header and PETG's.
        assertTrue("M900 K0.05" in ini.substringAfter("[filament:PLA]").substringBefore("[filament:PETG]"))
    }

    @Test
    fun unsavedEditsAreSavedOrDropped() {
        val ctx = activity()
        val print = buildPrintSettings().applySelected(repo.config!!)
        val before = prefs.cloudProfileUpdateTimeLocal
        ctx.compose { SettingsBottomBar(ConfigType.PRINT, print, Modifier) }
        // The bar's clickable nodes: two of them appear while edits are unsaved, the first saving
        // and the second dropping.
        val bar = { ctx.window.decorView.nodes().filter { SemanticsActions.OnClick in it.config } }
        input(print, "perimeters", "5")
        frames { bar().size == 2 }
        bar()[0].config[SemanticsActions.OnClick].action!!()
        frames { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirmation lists each changed option as title - value.
        assertEquals("Perimeters - 5", alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert().click(YES)
        assertTrue("perimeters = 5" in ini && print.memoryConfig.isEmpty())
        // Saving also moves the local cloud-profile timestamp forward.
        assertTrue(prefs.cloudProfileUpdateTimeLocal > before)

        input(print, "perimeters", "7")
        frames { bar().size == 2 }
        bar()[1].config[SemanticsActions.OnClick].action!!()
        frames { alert().isShowing }
        alert().click(YES)
        // Dropping the 7 leaves the saved 5.
        assertEquals("5", print[print.opt("perimeters")])
    }

    @Test
    fun exportWritesTheCheckedProfiles() {
        val ctx = activity()
        // Only Draft, index 1 of the print list, is checked.
        val checked = Slic3rConfigWrapper().apply { import(ConfigType.PRINT, repo.config!!.getList(ConfigType.PRINT)[1]) }
        val uri = Uri.parse("content://export/profiles.ini")
        val out = ByteArrayOutputStream()
        shadowOf(ctx.contentResolver).registerOutputStream(uri, out)
        val done = CoroutineScope(Dispatchers.Main.immediate).async { repo.exportProfiles(ctx, checked) }
        // Answers the activity the export started with RESULT_OK and the URI registered above, so
        // the write lands in out.
        shadowOf(ctx).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri)) }
        frames { done.isCompleted }
        assertTrue(done.getCompleted())
        // The exported section ends with a blank line.
        assertEquals("[print:Draft]\nlayer_height = 0.3\n\n", out.toString())
    }
}
