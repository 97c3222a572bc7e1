/*
 * Drives the app's cloud jobs (login, profile sync, remote printers, server data and time) through
 * the CloudController, ApiClient and Slic3rConfigRepo taken from Koin, against a local HTTPS
 * server that the companion starts once for the whole class. Each test sets the server's behaviour
 * through its _admin paths with the private http helper, then restarts or waits on the app and
 * checks preferences and controller state. The @After hook resets the server after every test, so
 * users, tokens, clock offsets and injected failures do not carry over. The helpers bearer,
 * stored, ini and variant read tokens, the server's stored sync copy and the local profile file so
 * the two sides can be compared.
 */
package ru.quamevan.miratra.cloud

import android.net.NetworkCapabilities
import androidx.compose.ui.platform.UriHandler
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import okio.FileSystem
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.quamevan.miratra.AndroidApp
import ru.quamevan.miratra.AppTest
import ru.quamevan.miratra.AppTest.Companion.standIn
import ru.quamevan.miratra.InstalledPackageManager
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.ApiClient
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.TimeRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper

/** The cloud jobs through CloudController / ApiClient as the app builds them, against the stand-in on 443. */
class CloudTest : AppTest() {
    /**
     * A getter, not a stored value: each use asks MiraTra.koin again, so after restartApp the test
     * reaches whatever instance the restarted app has registered.
     */
    private val cloud get() = MiraTra.koin.get<CloudController>()
    private val api get() = MiraTra.koin.get<ApiClient>()
    private val repo get() = MiraTra.koin.get<Slic3rConfigRepo>()

    @Test
    fun loginAndLogout() {
        // Gives user u1 two used models on the server; the test reads this back later as
        // modelsUsed.
        http("_admin/user?id=u1&used=2")
        awaitBoot()
        var url: String? = null
        // The handler only records the login URL instead of opening a browser; the test then
        // fetches that URL itself, as a browser would.
        cloud.beginLogin(object : UriHandler { override fun openUri(uri: String) { url = uri } })
        awaitUntil { url != null }
        // Fetching the page completes the sign-in on the server, and the controller's polling then
        // picks up the session.
        assertTrue(http(url!!).contains("Signed in"))
        awaitUntil { cloud.userInfo != null && cloud.modelsMaxGenerations == 5 }
        assertEquals("Test User", cloud.userInfo!!.displayName)
        assertEquals(listOf(0, 1, 2), cloud.userFeatures!!.levels.map { it.level })
        assertEquals(2, cloud.modelsUsed)
        // Kept so it can be stored again after logout, to show that a token the server has dropped
        // is cleared at the next start.
        val token = prefs.cloudApiToken!!
        cloud.logout()
        awaitUntil { prefs.cloudApiToken == null && cloud.userInfo == null }
        // A token the server no longer knows answers the "null" user at the next start: it is dropped.
        prefs.cloudApiToken = token
        restartApp()
        awaitUntil { prefs.cloudApiToken == null }
        assertNull(cloud.userInfo)
    }

    @Test
    fun loginEndsOnCancelAndExpiry() {
        awaitBoot()
        val urls = mutableListOf<String>()
        val handler = object : UriHandler { override fun openUri(uri: String) { urls += uri } }
        cloud.beginLogin(handler)
        // Both conditions are needed: the URL has been handed out and the controller is polling,
        // so cancelLogin has a session to end.
        awaitUntil { urls.size == 1 && cloud.isLoggingIn }
        cloud.cancelLogin()
        // The cancelled session is unknown: its check answers an error JSON, its page signs nobody in.
        val session = urls[0].substringAfter("sessionId=")
        awaitUntil { !cloud.isLoggingIn && http("v1/login/check?sessionId=$session").contains("SESSION_NOT_FOUND") }
        // The error JSON does not fit the typed login-check result, so the call throws
        // SerializationException instead of returning.
        assertTrue(runCatching { runBlocking { api.loginCheck(session) } }.exceptionOrNull() is SerializationException)
        assertTrue(http(urls[0]).contains("expired"))
        // A one-second login lifetime makes the next session expire on the server; the 3 s wait
        // below covers the controller noticing and stopping without storing a token.
        http("_admin/loginTtl?seconds=1")
        cloud.beginLogin(handler)
        awaitUntil { urls.size == 2 }
        awaitUntil(3_000) { !cloud.isLoggingIn }
        assertNull(prefs.cloudApiToken)
    }

    @Test
    fun profileSync() {
        awaitUntil { prefs.cloudLastFeaturesSync > 0 } // the start's cloud init is past its token check
        // The profile file is written before any token is set, so the restarted app starts from a
        // known local config.
        FileSystem.SYSTEM.write(repo.configFile) { writeUtf8(INI) }
        // A second token for the same user acts as another device: uploads made with it change the
        // server copy without the app's knowledge.
        val device2 = bearer()
        prefs.cloudApiToken = bearer()
        // Features are cached together with the current time as their last sync, so the restarted
        // app starts with them already known.
        prefs.cloudCachedUserFeatures = http("v1/user/getFeatures")
        prefs.cloudLastFeaturesSync = System.currentTimeMillis()
        prefs.cloudCachedUserInfo = """{"id":"u1","displayName":"Test User","currentLevel":1}"""
        // The start's automatic check gets an error JSON; later requests must still go out.
        http("_admin/fail?path=sync/getState&error=NOT_AVAILABLE")
        restartApp()
        // Splitting the request log on the path gives n+1 parts for n occurrences, so size 2 means
        // exactly one getState request was made.
        awaitUntil { http("_admin/requests").split("/v1/sync/getState").size == 2 }
        // A local save uploads (after the 5 s debounce).
        edit(repo.config!!, "0.15")
        repo.savePresets()
        // The server's stored copy matching the local file shows that the upload happened;
        // awaitUntil absorbs the debounce.
        awaitUntil { stored() == ini() }
        // A newer upload from a second device is downloaded.
        val newer = variant("0.25")
        http(UPLOAD, device2, newer)
        // Called directly instead of waiting for the periodic check, so the download has finished
        // when the call returns.
        runBlocking { cloud.checkAutoSync() }
        assertEquals(newer, ini())
        // Changes on both sides: a conflict; resolved with remote, then with local.
        val theirs = variant("0.3")
        http(UPLOAD, device2, theirs)
        edit(repo.config!!, "0.35")
        repo.savePresets()
        // Both sides changed since the last sync, so this save ends in a pending conflict instead
        // of an upload.
        awaitUntil { cloud.conflict != null }
        // true keeps the remote side: both the local file and the server copy must end up equal to
        // theirs.
        cloud.resolveConflict(true)
        awaitUntil { ini() == theirs && stored() == theirs }
        edit(repo.config!!, "0.4")
        // The local edit is saved before resolving with false, so the side that is uploaded
        // carries layer_height 0.4.
        repo.saveAll(false)
        cloud.resolveConflict(false)
        awaitUntil { stored() == ini() }
        assertTrue(ini().contains("layer_height = 0.4"))
    }

    @Test
    fun remotePrinters() {
        awaitBoot()
        prefs.cloudApiToken = bearer()
        val printer = runBlocking { api.remoteCreatePrinter("Shelf") }
        assertEquals(listOf(printer), runBlocking { api.remoteGetPrinters() })
        assertTrue(runBlocking { api.remoteDeletePrinter(printer.id) }.ok)
        assertTrue(runBlocking { api.remoteGetPrinters() }.isEmpty())
        // Below the level, the server answers an error JSON, which is no RemotePrinter.
        http("_admin/user?id=u1&level=0")
        val failure = runCatching { runBlocking { api.remoteCreatePrinter("Shelf") } }.exceptionOrNull()
        assertTrue(failure is SerializationException)
    }

    @Test
    fun serverDataTimeAndRegion() {
        awaitBoot()
        // Waits for the start's own server-data fetch, so the cache written next is older than
        // nothing the app is still about to fetch.
        awaitUntil { prefs.lastCheckedServerData > 0 && MiraTra.serverData.boostySubscribers == SUBSCRIBERS }
        prefs.serverData = """{"boosty_subscribers":["Cached"]}"""
        // Moves the server clock one hour ahead; TimeRepo must then report about 3 600 000 ms
        // beyond the device clock, within 5 s.
        http("_admin/clock?offset=3600000")
        val network = AndroidApp.connectivityManager // online, as a device with a network is
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        try {
            // An installer name is set for this test only; finally resets it to null so other
            // tests run without one.
            InstalledPackageManager.installer = "com.android.vending"
            // Cleared before the restart, so waiting for true proves that the restarted app set
            // it.
            MiraTra.boostyAvailable = false
            restartApp()
            val time = MiraTra.koin.get<TimeRepo>()
            awaitUntil { abs(time.realTimeMillis - System.currentTimeMillis() - 3_600_000) < 5_000 && MiraTra.boostyAvailable }
            // Checked less than a day ago: the cached server data stays, no second request.
            Thread.sleep(500)
            assertEquals(listOf("Cached"), MiraTra.serverData.boostySubscribers)
            // Two parts means one getData request in total, the one from the first start; the
            // cached data was used at the restart.
            assertEquals(2, http("_admin/requests").split("/v1/utils/getData").size)
            // Backdating the last check by one day makes the cache old enough that the next start
            // fetches again.
            prefs.lastCheckedServerData -= 86_400_000
            // With the region marked blocked, the fresh start must turn boostyAvailable off and
            // replace the cached subscribers with the server's list.
            http("_admin/region?blocked=true")
            restartApp()
            awaitUntil { !MiraTra.boostyAvailable && MiraTra.serverData.boostySubscribers == SUBSCRIBERS }
        } finally {
            InstalledPackageManager.installer = null
        }
    }

    @After
    fun resetStandIn() {
        http("_admin/reset")
    }

    /**
     * Cuts the bearer field's value out of the token JSON by string search; for example
     * {"bearer":"t1"} gives t1.
     */
    private fun bearer() = http("_admin/token?user=u1").substringAfter("\"bearer\":\"").substringBefore('"')

    private fun stored() = http("_admin/sync?user=u1")

    private fun ini() = FileSystem.SYSTEM.read(repo.configFile) { readUtf8() }

    /**
     * Builds an edited copy of the current local profile as text without writing the file, for
     * uploads from the second device.
     */
    private fun variant(layerHeight: String) = Slic3rConfigWrapper(ini()).also { edit(it, layerHeight) }.serialize()

    private fun edit(config: Slic3rConfigWrapper, layerHeight: String) {
        val list = config.getList(ConfigType.PRINT)
        // Replaces the first print preset with a copy whose values map has layer_height set;
        // adding a pair to a map overrides an existing key.
        list[0] = list[0].copy(values = list[0].values + ("layer_height" to layerHeight))
    }

    /** One request to the stand-in (a path under api.service.example, or a full URL), as another client makes it. */
    private fun http(url: String, bearer: String? = null, body: String? = null): String {
        // Relative paths go under the test server's host; a full https URL, such as a login link,
        // is used as given.
        val c = URL(if (url.startsWith("https:")) url else "https://api.service.example/$url").openConnection() as HttpURLConnection
        bearer?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/octet-stream")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Status codes of 400 and above are read from the error stream, so error bodies come back
        // as text instead of throwing.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).use { it.readBytes().decodeToString() }
    }

    companion object {
        private const val UPLOAD = "v1/sync/upload?platform=android"
        private val SUBSCRIBERS = listOf("Anna K.", "Boris P.", "Vera S.")
        private val INI = "[print:Fine]\nlayer_height = 0.1\n\n[filament:PLA]\ntemperature = 210\n\n" +
            "[printer:One]\nnozzle_diameter = 0.4\n\n[presets]\nprint = Fine\nfilament = PLA\nprinter = One\n"
        /**
         * Holds the server started in startStandIn so that stopStandIn can close it after all the
         * tests.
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
            server?.close()
        }
    }
}
