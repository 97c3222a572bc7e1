/*
 * Exercises the settings list and the screens and sheets it leads to inside a Robolectric
 * activity, and defines the UI helpers that the other screen tests share. A local StackNavigation
 * passes every push or pop into the stack list through its subscriber, so tests check navigation
 * by comparing stack. The file-level helpers step the main looper one task at a time until a
 * condition holds (tasks), collect Compose semantics texts from a view tree (texts), click a node
 * by its shown text (click), wait for the signed-in sheet (awaitSignedIn), and read the URL of the
 * next started activity (opened).
 */
package ru.quamevan.miratra.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.arkivanov.decompose.router.stack.StackNavigation
import kotlinx.coroutines.runBlocking
import miratra.composeapp.generated.resources.*
import okio.FileSystem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.TimeRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.ui.*
import ru.quamevan.miratra.ui.NavigationConfig.*
import ru.quamevan.miratra.ui.screen.AboutScreen
import ru.quamevan.miratra.ui.screen.BoostyScreen
import ru.quamevan.miratra.ui.screen.SettingsList

/** The app settings, their screens and sheets. */
@Config(qualifiers = "h3000dp")
class AppScreensTest : UiTest() {
    /**
     * Starts at Home; each navigation event replaces the list with the result of that event's
     * transformer.
     */
    private var stack = listOf<NavigationConfig>(Home)
    private val repo get() = MiraTra.koin.get<Slic3rConfigRepo>()
    private val nav = StackNavigation<NavigationConfig>().also { it.subscribe { e -> stack = e.transformer(stack) } }

    /**
     * Composes the content with nav provided as LocalNavigation, so screens that navigate change
     * stack.
     */
    private fun show(content: @Composable () -> Unit) = activity().also {
        it.compose { CompositionLocalProvider(LocalNavigation provides nav, content = content) }
    }

    /**
     * Tablet layout with colours, and the first expanded flag of every category set, so that all
     * rows are composed and can be tapped.
     */
    private fun settings() = show { SettingsList(buildAppSettings().apply { tablet = true; settingsNeedColors = true; categories.forEach { it.expanded[0] = true } }) }

    private fun ComponentActivity.tap(res: StringResource) = window.decorView.click(str(res))

    @Test
    fun rowsDoWhatTheirTitlesSay() {
        val ctx = settings()
        // Each toggle row is paired with the preference it should flip; the loop taps it and waits
        // until the value differs from the one read before.
        for ((row, value) in listOf<Pair<StringResource, () -> Boolean>>(Res.string.settingsInterfaceShowLabels to { prefs.showNavigationLabels },
            Res.string.settingsInterfaceUseExtruderColors to { prefs.useExtruderColors }, Res.string.settingsInterfaceSwapMenuToTheRight to { prefs.swapMenuToTheRight },
            Res.string.settingsInterfaceDisableAds to { prefs.disableAds }, Res.string.settingsProfilesInlineHelp to { prefs.profilesInlineHelp })) {
            val was = value()
            ctx.tap(row)
            tasks { value() != was }
        }
        ctx.tap(Res.string.settingsInterfaceTheme)
        // Picks index 2 in the theme dialog's list, which is expected to be stored as themeMode 2.
        alert().listView.performItemClick(null, 2, 2)
        tasks { prefs.themeMode == 2 }
        ctx.tap(Res.string.settingsInterfaceGCodePreview)
        alert().listView.performItemClick(null, 1, 1)
        tasks { !prefs.casserolePreview }
        val accent = prefs.accent
        ctx.tap(Res.string.settingsInterfaceColor)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).run { listView.performItemClick(null, 1, 1); getButton(YES).performClick() }
        tasks { prefs.accent != accent }
        for (row in listOf(Res.string.settingsProfilesSetup, Res.string.settingsAbout, Res.string.settingsBoosty)) ctx.tap(row)
        // Each tapped row pushes its own screen, so the stack grows in tap order after Home.
        tasks { stack == listOf(Home, Setup, About, Boosty) }
        ctx.tap(Res.string.settingsTelegram)
        // Reads the intent that Robolectric recorded instead of a launched activity.
        assertEquals("https://channel.example/news", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun resetToDefaultLogsOutAndClearsPrefsAndProfiles() {
        FileSystem.SYSTEM.write(repo.configFile) { writeUtf8("[print:Fine]\n[presets]\nprint = Fine\n") }
        prefs.cloudApiToken = "token"
        prefs.cloudCachedUserInfo = """{"id":"u1","displayName":"Test User","currentLevel":1}"""
        // The restart loads both the profile file and the cached user, so the reset has something
        // to clear.
        restartApp()
        val cloud = MiraTra.koin.get<CloudController>()
        assertTrue(repo.config != null && cloud.userInfo != null)
        settings().tap(Res.string.settingsResetToDefault)
        alert().click(YES)
        tasks { stack == listOf(Intro) }
        assertNull(cloud.userInfo)
        // The reset leaves no preference keys at all, not merely default values.
        assertEquals(emptySet<String>(), prefs.settings.keys)
        assertTrue(repo.config == null && !FileSystem.SYSTEM.exists(repo.configFile))
    }

    @Test
    fun aboutAndBoostyGoBack() {
        // Cached data marked as checked just now, so the restart keeps it instead of fetching, and
        // BoostyScreen shows the one cached name.
        prefs.serverData = """{"boosty_subscribers":["Anna K."]}"""
        prefs.lastCheckedServerData = System.currentTimeMillis()
        restartApp()
        for (screen in listOf<@Composable () -> Unit>({ AboutScreen() }, { BoostyScreen() })) {
            // Set to two entries before each screen, so a single back press must leave only Home.
            stack = listOf(Home, About)
            val ctx = show(screen)
            // AboutScreen shows a version text starting with 1.0.0 and BoostyScreen the cached
            // name; either one ends the wait.
            tasks { ctx.window.decorView.texts().any { it == "Anna K." || it.startsWith("1.0.0") } }
            ctx.onBackPressedDispatcher.onBackPressed()
            assertEquals(listOf(Home), stack)
        }
    }

    @Test
    fun watchingTheRewardedAdAddsADay() {
        val ctx = activity()
        runBlocking { showAdBatteryBottomSheet(ctx) }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.click(str(Res.string.settingsAdBatteryWatchButton))
        tasks { prefs.adBatteryUntil > 0 }
        val left = prefs.adBatteryUntil - MiraTra.koin.get<TimeRepo>().realTimeMillis
        // Expects the battery to last one day beyond TimeRepo's real time, within one minute.
        assertEquals(86_400_000.0, left.toDouble(), 60_000.0)
        tasks { "1" in sheet.texts() }
    }
}

/**
 * Blocks on the Compose resource lookup, so tests can compare shown texts synchronously.
 */
fun str(res: StringResource) = runBlocking { getString(res) }

/**
 * Runs the main looper a task at a time (infinite animations never let it idle) until the condition holds,
 * resting a millisecond after each so that the app's other threads get the looper's and snapshots' locks.
 */
fun tasks(timeoutMillis: Long = 60_000, state: () -> Any? = { null }, condition: () -> Boolean) {
    // The deadline is fixed before the loop; a condition still false after it fails check with the
    // text from state.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out ${state() ?: ""}" }
        // Sends pending snapshot changes so that recomposition is scheduled on the looper before
        // it is stepped.
        Snapshot.sendApplyNotifications()
        // When the looper is idle, its clock moves 16 ms ahead so delayed frames and timers fire;
        // otherwise one queued task runs.
        shadowOf(Looper.getMainLooper()).run { if (isIdle) idleFor(java.time.Duration.ofMillis(16)) else runOneTask() }
        Thread.sleep(1)
    }
}

/** The nodes shown, laid out first as a drawn window would be (no draw passes run here). */
private fun View.nodes(): List<androidx.compose.ui.semantics.SemanticsNode> =
    ((this as? ViewRootForTest)?.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(true) } ?: emptyList()) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).nodes() } } ?: emptyList())

/**
 * A node's words are its text parts followed by its content descriptions; a missing property gives
 * an empty list.
 */
private fun androidx.compose.ui.semantics.SemanticsNode.words() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

fun View.texts() = nodes().flatMap { it.words() }

/** Clicks the clickable node that shows [text] (as text or description), once it is there. */
fun View.click(text: String) {
    var node: androidx.compose.ui.semantics.SemanticsNode? = null
    // Searches again on every looper step and keeps the first node that both shows the text and
    // has a click action.
    tasks(state = { "for $text among ${texts()}" }) { node = nodes().firstOrNull { text in it.words() && it.config.getOrNull(SemanticsActions.OnClick) != null }; node != null }
    // Invokes the click action directly rather than sending a touch event.
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Waits until the cloud sheet shows the log-out button: the app checks the login every 5 s and retries the
 * user's info every 15 s, each request given 1 s. A timeout tells the login's state and the stand-in's log.
 */
fun View.awaitSignedIn() = tasks(150_000, {
    // Only builds the timeout message: login state, whether a token is stored, the user, the shown
    // texts and the last 3000 characters of the server's request log.
    val cloud = MiraTra.koin.get<CloudController>()
    "logging in ${cloud.isLoggingIn}, token ${prefs.cloudApiToken != null}, user ${cloud.userInfo}, shows ${texts()}, requests " +
        java.net.URL("https://api.service.example/_admin/requests").readText().takeLast(3000)
}) { str(Res.string.settingsCloudManageButtonLogOut) in texts() }

/** The URL the app hands to a browser next; one task at a time, as the login spinner's frames never idle. */
fun opened(): String {
    // Polls for up to 20 s; Robolectric removes a started activity from its queue when it is read,
    // so a second call waits for the next one.
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it.dataString!! }
        shadowOf(Looper.getMainLooper()).runOneTask()
        Thread.sleep(5)
    }
    error("Nothing opened")
}
