package ru.quamevan.miratra

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import ru.quamevan.miratra.ui.UiTest
import java.io.File

/**
 * The README's start command: Robolectric plays the device, starts the stand-in server
 * (stubs/server), the application that the manifest names over it and its MainActivity, prints the
 * texts on screen and saves target/launch.png (robolectric.properties draws with native graphics).
 */
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class Launch : UiTest() {
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun launch() = standIn().use {
        restartApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        val owner = (root.find { it is ViewRootForTest } as ViewRootForTest).semanticsOwner
        frames { owner.unmergedRootSemanticsNode.texts().isNotEmpty() }
        repeat(30) { frames { true } }
        println("MiraTra started; on screen:")
        owner.unmergedRootSemanticsNode.texts().forEach { println("  $it") }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/launch.png (${root.width}x${root.height})")
    }
}
