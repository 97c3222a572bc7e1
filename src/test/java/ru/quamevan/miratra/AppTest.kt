package ru.quamevan.miratra

import android.os.Looper
import android.content.ContentProvider
import android.content.pm.PackageManager
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs each test on the application that the manifest names, started by Robolectric as a device
 * starts it, and waits for its boot.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: AndroidApp get() = RuntimeEnvironment.getApplication() as AndroidApp

    fun awaitBoot() = awaitUntil { MiraTra.initialized }

    /**
     * Starts the content providers that the merged manifest declares, as the device does.
     */
    @Before
    fun startProviders() {
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /**
     * Starts the application again over the same files, as a new process would.
     */
    fun restartApp() {
        stopApp()
        // Android's runtime points java.io.tmpdir at the app's cache folder for every app it starts.
        System.setProperty("java.io.tmpdir", app.cacheDir.path)
        app.onCreate()
        awaitBoot()
    }

    fun awaitUntil(timeoutMillis: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun stopApp() {
        awaitBoot()
        // Its connections end with the app, as with a process: the cloud's retries (15 s apart)
        // would otherwise reach a later server without the token and sign the next app out.
        MiraTra.koin.get<HttpClient>().close()
        stopKoin()
        MiraTra.initialized = false
    }

    companion object {
        /**
         * Starts a stand-in (stubs/server, stubs/printer) with its keystore; closing it stops it. The
         * server's start also loads the HTTP client's classes in this sandbox, so the app's first
         * requests (1 s timeouts) don't time out.
         */
        fun standIn(name: String = "StandInServer", args: String = "--quiet") = (Class.forName(name).getMethod("start", Array<String>::class.java).invoke(null,
            "--keystore=${System.getProperty("javax.net.ssl.trustStore").replace("truststore.p12", "keystore.p12")} $args".trim().split(" ").toTypedArray()) as AutoCloseable)
            .also { if (name == "StandInServer") runBlocking { HttpClient(CIO).use { it.get("https://api.service.example/_admin/ping") } } }
    }
}
