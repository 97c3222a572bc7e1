/*
 * Checks that resolveTheme follows the theme-mode pref and that animateAccent brings the composed
 * accent to its target and stores it in prefs.
 */
package ru.quamevan.miratra.ui

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import ru.quamevan.miratra.di.prefs

class ThemeTest : UiTest() {
    @Test
    fun themeModesGiveTheirThemes() {
        var shown: BeamTheme? = null
        val ctx = activity()
        val night = Configuration(ctx.resources.configuration).apply { uiMode = UI_MODE_NIGHT_YES }
        // Under a night configuration, modes 0 and 2 must give darkTheme and mode 1 lightTheme;
        // assertSame requires the very same instances.
        ctx.compose { CompositionLocalProvider(LocalConfiguration provides night) { shown = resolveTheme() } }
        for ((mode, expected) in listOf(0 to darkTheme, 1 to lightTheme, 2 to darkTheme)) {
            prefs.themeMode = mode
            frames { shown === expected }
            assertSame(expected, shown)
        }
    }

    @Test
    fun accentChangeReachesTheTheme() {
        val ctx = activity()
        val target = AccentColors.Purple.color
        var accent: Color? = null
        ctx.compose {
            CompositionLocalProvider(LocalTheme provides resolveTheme()) {
                val current = theme
                // The effect starts once; the test waits until the composed accent equals the
                // target in ARGB, then checks that the pref holds that value.
                LaunchedEffect(Unit) { animateAccent(current, target, Animatable(0f)) }
                accent = current.accent
            }
        }
        frames { accent?.toArgb() == target.toArgb() }
        assertEquals(target.toArgb(), prefs.accent)
    }
}
