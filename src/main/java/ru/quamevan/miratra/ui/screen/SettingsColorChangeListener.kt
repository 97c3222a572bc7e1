package ru.quamevan.miratra.ui.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.text.HexFormat
import kotlin.text.toHexString
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.slic3r.ConfigOptionDef

/**
 * Color-picker callback that writes the picked color into one option slot, chosen by opt and
 * index, of the settings state.
 */
class SettingsColorChangeListener(
    private val settingsState: SettingsListState,
    private val opt: ConfigOptionDef,
    private val index: Int
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        // Stores the color as "#" followed by its ARGB value in the injected hex format
        settingsState.set(opt, index, "#" + color.toArgb().toHexString(MiraTra.koin.get<HexFormat>()))
    }
}
