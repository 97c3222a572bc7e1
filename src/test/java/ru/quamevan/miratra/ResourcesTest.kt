/*
 * Checks that the generated Compose resources load under Robolectric. Every string key resolves to
 * non-blank text in the default and the ru locale, and the day plurals follow each language's
 * plural rules. Every drawable paints with a positive intrinsic size, and the listed shader and
 * model files read back with content.
 */
package ru.quamevan.miratra

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.runBlocking
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.allDrawableResources
import miratra.composeapp.generated.resources.allStringResources
import miratra.composeapp.generated.resources.days
import miratra.composeapp.generated.resources.IntroNext
import org.jetbrains.compose.resources.getPluralString
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

class ResourcesTest : AppTest() {
    /**
     * Resolves every generated string key in the current locale, so a key missing from one
     * locale's strings shows up as blank text.
     */
    private fun allTexts() = runBlocking { Res.allStringResources.values.map { getString(it) } }

    /**
     * 1, 3 and 5 hit different plural categories: English has one form for 1 and another shared by
     * 3 and 5, while Russian has a different form for each.
     */
    private fun dayForms() = runBlocking { listOf(1, 3, 5).map { getPluralString(Res.plurals.days, it) } }

    @Test
    fun englishTextsAndPlurals() {
        assertTrue(allTexts().all { it.isNotBlank() })
        assertEquals("Next", runBlocking { getString(Res.string.IntroNext) })
        val (one, three, five) = dayForms()
        assertNotEquals(one, three)
        assertEquals(three, five)
    }

    @Test
    @Config(qualifiers = "ru")
    fun russianTextsAndPlurals() {
        assertTrue(allTexts().all { it.isNotBlank() })
        assertEquals("Далее", runBlocking { getString(Res.string.IntroNext) })
        assertEquals(3, dayForms().toSet().size)
    }

    @Test
    fun drawablesAndFilesLoad() {
        val sizes = mutableListOf<Size>()
        // Each drawable's intrinsic size is collected from inside composition, because
        // painterResource can only be called there.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Res.allDrawableResources.values.forEach { sizes += painterResource(it).intrinsicSize }
        }
        // Composition runs on later frames, so the test waits until one size has been added for
        // every drawable.
        awaitUntil { sizes.size == Res.allDrawableResources.size }
        assertTrue(sizes.all { it.width > 0f && it.height > 0f })
        val files = listOf("background", "flat", "gouraud_light", "gouraud_light_viewer", "mm_contour")
            .flatMap { listOf("files/shaders/$it.vs", "files/shaders/$it.fs") } +
            listOf("3dbenchy", "box", "bunny", "cone", "cylinder", "fox", "pyramid", "sphere", "xyz_cube")
                .map { "files/models/$it.stl" }
        // Each shader pair and each model must read as more than 84 bytes; readBytes suspends, so
        // each read blocks in turn.
        assertTrue(files.all { runBlocking { Res.readBytes(it) }.size > 84 })
    }
}
