package ru.quamevan.miratra.home

import android.app.Dialog
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.TimeRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.ui.UiTest
import ru.quamevan.miratra.ui.showAdBatteryBottomSheet
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settingsAdBatteryWatchButton

/** The app settings' screens and sheets as Home opens them. */
class AppScreensTest : UiTest() {
    @Test
    fun watchingTheRewardedAdAddsADay() {
        val ctx = activity()
        runBlocking { showAdBatteryBottomSheet(ctx) }
        val sheet = ShadowDialog.getLatestDialog()
        val watch = str(Res.string.settingsAdBatteryWatchButton)
        frames { sheet.node(watch) != null }
        sheet.click(watch)
        frames { prefs.adBatteryUntil > 0 }
        val left = prefs.adBatteryUntil - MiraTra.koin.get<TimeRepo>().realTimeMillis
        assertEquals(86_400_000.0, left.toDouble(), 60_000.0)
        frames { "1" in sheet.texts() }
    }
}

fun str(res: StringResource) = runBlocking { getString(res) }

private fun View.semantics(): List<SemanticsNode> {
    fun View.all(): List<View> = listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    return all().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

private fun SemanticsNode.words() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

fun Dialog.texts() = window!!.decorView.semantics().flatMap { it.words() }

/** The clickable node that shows [text] (as text or description). */
fun Dialog.node(text: String) = window!!.decorView.semantics()
    .firstOrNull { text in it.words() && it.config.getOrNull(SemanticsActions.OnClick) != null }

fun Dialog.click(text: String) {
    node(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
}
