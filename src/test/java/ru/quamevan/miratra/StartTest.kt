/*
 * Tests what the app does at boot, plus the Zip helper. awaitBoot waits for the start to finish,
 * after which PrintConfigDef serves option definitions. The second test writes a saved config and
 * leftover files into the repo's own locations, then restartApp runs the start again. That start
 * parses the INI sections into presets, takes the selected ones from [presets] and empties the
 * model and G-code folders. The last test writes a zip, then reads its entry list and bytes back.
 */
package ru.quamevan.miratra

import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.ConfigOptionType
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.PrintConfigDef
import ru.quamevan.miratra.utils.Zip

class StartTest : AppTest() {
    @Test
    fun bootLoadsOptionDefinitions() {
        awaitBoot()
        val layerHeight = PrintConfigDef["layer_height"]
        assertEquals(ConfigOptionType.FLOAT, layerHeight.type)
        assertTrue(layerHeight.label.isNotBlank())
    }

    @Test
    fun bootReadsSavedConfigAndClearsCache() {
        awaitBoot()
        val repo = MiraTra.koin.get<Slic3rConfigRepo>()
        // Printer Two is the preset [presets] names, so its 0.6 nozzle and its start_gcode must be
        // the ones that end up in currentConfig.
        FileSystem.SYSTEM.write(repo.configFile) {
            writeUtf8(
                """
                [print:Fine]
                layer_height = 0.1

                [filament:PLA]
                temperature = 210

                [printer:One]
                nozzle_diameter = 0.4

                [printer:Two]
                nozzle_diameter = 0.6
                start_gcode = G28\nG1 Z5

                [presets]
                print = Fine
                filament = "PLA"
                printer = Two
                """.trimIndent()
            )
        }
        val leftModel = repo.modelsDir.resolve("old.stl")
        val leftGcode = repo.gcodesDir.resolve("old.gcode")
        FileSystem.SYSTEM.write(leftModel) { writeUtf8("solid") }
        FileSystem.SYSTEM.write(leftGcode) { writeUtf8("G28") }

        // The boot runs again on the files written above; the repo is fetched from koin again
        // afterwards rather than reused from before the restart.
        restartApp()

        val config = MiraTra.koin.get<Slic3rConfigRepo>().config!!
        // Printer sections keep their file order, One before Two.
        assertEquals(listOf("One", "Two"), config.getList(ConfigType.PRINTER).map { it.title })
        assertEquals("0.1", config.getList(ConfigType.PRINT).single().values["layer_height"])
        assertEquals("210", config.getList(ConfigType.FILAMENT).single().values["temperature"])
        val current = MiraTra.koin.get<Slic3rConfigRepo>().currentConfig.values
        assertEquals("0.6", current["nozzle_diameter"])
        // In the raw string, \n is a backslash followed by n, and the config keeps those two
        // characters instead of turning them into a line break.
        assertEquals("G28\\nG1 Z5", current["start_gcode"])
        // Files left in the model and G-code folders are deleted at start, yet the models folder
        // itself exists afterwards.
        assertTrue(!FileSystem.SYSTEM.exists(leftModel) && !FileSystem.SYSTEM.exists(leftGcode))
        assertTrue(FileSystem.SYSTEM.exists(repo.modelsDir))
    }

    @Test
    fun zipRoundTrip() {
        awaitBoot()
        val path = app.cacheDir.toOkioPath().resolve("test.zip").toString()
        val text = "a".repeat(1000).toByteArray()
        Zip.useWriter(path) {
            write("dir/text.txt", text)
            write("raw.bin", byteArrayOf(1, 2, 3), 0)
        }
        // entries is read while the reader is open; also returns that list after close.
        val entries = Zip.openReader(path).run { entries.also { close() } }
        assertEquals(listOf("dir/text.txt" to 1000L, "raw.bin" to 3L), entries.map { it.filename to it.uncompressedSize })
        val read = kotlinx.coroutines.runBlocking {
            // read hands its block the entry's bytes, and { it } returns them unchanged, paired
            // for the two entries.
            Zip.useReader(path) { read("dir/text.txt") { it } to read("raw.bin") { it } }
        }
        assertTrue(read.first.contentEquals(text) && read.second.contentEquals(byteArrayOf(1, 2, 3)))
    }
}
