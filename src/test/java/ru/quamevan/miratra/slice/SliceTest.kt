/*
 * Checks that Native.ftps_upload delivers a file to an in-process printer server and that a wrong
 * access code is refused. The server class is loaded by name and started through reflection with
 * command-line style arguments, and it stores uploads under a folder inside this test's temporary
 * directory. `use` closes the returned AutoCloseable when the block ends. The first upload must
 * arrive at model/part.gcode with the same bytes. The second upload, with a wrong code, must throw
 * IOException and leave no file.
 */
package ru.quamevan.miratra.slice

import java.io.File
import java.nio.file.Paths
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.quamevan.miratra.AppTest
import ru.quamevan.miratra.slic3r.Native

/** Sending to a printer by FTPS (Native.ftps_upload), stored by the printer stand-in. */
class SliceTest : AppTest() {
    private val dir = createTempDirectory("slice").toFile()

    @Test
    fun ftpsUploadStoresUnderModelAndRejectsAWrongCode() {
        awaitBoot()
        // The key store sits in the folder of the trust store named by the
        // javax.net.ssl.trustStore property; resolveSibling swaps only the file name.
        val keystore = Paths.get(System.getProperty("javax.net.ssl.trustStore")).resolveSibling("keystore.p12")
        val printerDir = File(dir, "printer")
        val args = arrayOf("--dir=$printerDir", "--http-port=-1", "--ftps-port=990", "--access-code=12345678", "--keystore=$keystore")
        // stubs/printer/PrinterStandIn.java (default package, compiled with the test sources' Java)
        val printer = Class.forName("PrinterStandIn").getMethod("start", Array<String>::class.java).invoke(null, args) as AutoCloseable
        printer.use {
            val file = File(dir, "part.gcode").apply { writeText("G28\n") }
            // as ui/screen/FtpsUpload.kt calls it
            Native.ftps_upload("127.0.0.1", 990, "bblp", "12345678", file.path, "/model", "part.gcode")
            assertEquals("G28\n", File(printerDir, "model/part.gcode").readText())
            assertThrows(java.io.IOException::class.java) {
                Native.ftps_upload("127.0.0.1", 990, "bblp", "wrong", file.path, "/model", "other.gcode")
            }
            assertTrue(!File(printerDir, "model/other.gcode").exists())
        }
    }
}
