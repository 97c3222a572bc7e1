package ru.quamevan.miratra.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import okio.FileSystem
import org.junit.Test
import org.robolectric.Robolectric
import ru.quamevan.miratra.MainActivity
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.ui.UiTest
import miratra.composeapp.generated.resources.IntroStart
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.slotBed
import miratra.composeapp.generated.resources.slotPrintConfig

/** MainActivity shows Intro without saved profiles and Home with them; back returns to the bed. */
class MainActivityTest : UiTest() {
    private fun start(): ComponentActivity {
        awaitBoot()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun ComponentActivity.tab(title: String) =
        (window.decorView.find { it is ViewRootForTest } as ViewRootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith(title) } &&
                n.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun ComponentActivity.selected(title: String) =
        tab(title)?.config?.getOrNull(SemanticsProperties.Selected) == true

    @Test
    fun introThenHomeWithTabsAndBack() {
        awaitBoot()
        val ini = MiraTra.koin.get<Slic3rConfigRepo>().configFile
        FileSystem.SYSTEM.delete(ini)
        restartApp()
        val intro = start()
        frames { str(Res.string.IntroStart) in intro.texts() }

        FileSystem.SYSTEM.write(ini) {
            writeUtf8("[print:Fine]\nlayer_height = 0.1\n\n[filament:PLA]\ntemperature = 210\n\n" +
                "[printer:One]\nnozzle_diameter = 0.4\nbed_shape = 0x0,200x0,200x200,0x200\n\n[presets]\nprint = Fine\nfilament = PLA\nprinter = One\n")
        }
        restartApp()
        val home = start()
        val bed = str(Res.string.slotBed)
        val print = str(Res.string.slotPrintConfig)
        frames { home.selected(bed) }

        home.tab(print)!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames { home.selected(print) && "layer_height" !in home.texts() }
        home.onBackPressedDispatcher.onBackPressed()
        frames { home.selected(bed) }
    }
}
