/*
 * Sends a small G-code file through uploadToOctoprint to a printer server loaded by reflection
 * from the test classes, bound to a temporary directory and a free HTTP port with API key KEY. Two
 * uploads with the right key, one for each flag value, must report success and leave copies under
 * local and gcodes; a wrong key and an empty key must report failure. use closes the server when
 * the block ends, even if an assertion fails.
 */
package ru.quamevan.miratra.slice

import androidx.compose.runtime.mutableStateOf
import io.ktor.client.HttpClient
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.quamevan.miratra.AppTest
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.ui.screen.uploadToOctoprint

/** OctoPrint and Klipper uploads, as ui/screen/UploadToOctoprint.kt sends them, stored by the printer stand-in. */
class PrinterUploadTest : AppTest() {
    @Test
    fun octoprintAndKlipperUploadsAreStoredAndAWrongKeyFails() = runBlocking {
        awaitBoot()
        val dir = createTempDirectory("printer").toFile()
        // HTTP port 0 asks for a free port, which is read back later through httpPort.
        val args = arrayOf("--dir=$dir", "--http-port=0", "--ftps-port=-1", "--api-key=KEY")
        // stubs/printer/PrinterStandIn.java (default package, compiled with the test sources' Java)
        val printer = Class.forName("PrinterStandIn").getMethod("start", Array<String>::class.java).invoke(null, args) as AutoCloseable
        printer.use {
            val host = "127.0.0.1:" + printer.javaClass.getMethod("httpPort").invoke(printer)
            val file = File(dir, "part.gcode").apply { writeText("G28\n") }.toOkioPath()
            val http = MiraTra.koin.get<HttpClient>()
            val progress = mutableStateOf(0f)
            assertTrue(uploadToOctoprint(host, http, false, "KEY", file, true, progress))
            // A completed upload leaves the progress state at 1.
            assertEquals(1f, progress.value)
            assertTrue(uploadToOctoprint("http://$host", http, true, "KEY", file, false, progress))
            // The two successful uploads leave separate copies, one under local and one under
            // gcodes.
            assertEquals("G28\n", File(dir, "local/part.gcode").readText())
            assertEquals("G28\n", File(dir, "gcodes/part.gcode").readText())
            assertFalse(uploadToOctoprint(host, http, false, "wrong", file, false, progress))
            assertFalse(uploadToOctoprint(host, http, true, "", file, false, progress))
        }
    }
}
