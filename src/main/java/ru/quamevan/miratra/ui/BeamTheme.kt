/*
 * Holds the app's visual palette as one immutable data class, with nested groups for text, track,
 * bed, G-code viewer, snackbar and paint colors, each built from its own defaults. The only
 * mutable part is the accent color, which is held in Compose state and read from preferences each
 * time an instance is built.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.quamevan.miratra.di.getPrefs

/**
 * Dialog and bottom-sheet backgrounds default to whatever windowBackground is passed, so
 * overriding windowBackground alone changes all three. Because accent is declared in the body, it
 * is left out of equals and copy, and a copy re-reads the preference instead of keeping a changed
 * accent.
 */
data class BeamTheme(
    val dark: Boolean = false,
    val windowBackground: Color = Color.White,
    val dialogBackground: Color = windowBackground,
    val bottomSheetBackground: Color = windowBackground,
    val surface: Color = Color(0xFFEFEFEF),
    val backgroundTop: Color = Color(0xFFC0C0C0),
    val backgroundBottom: Color = Color(0xFF7A7A7A),
    val divider: Color = Color(0xFFEEEEEE),
    val dividerContrast: Color = Color(0xFFCCCCCC),
    val modelHoverColor: Color = Color.White,
    val boostyColorTop: Color = Color(0xFFF06E2A),
    val boostyColorBottom: Color = Color(0xFF884725),
    val telegram: Color = Color(0xFF27A7E7),
    val k3d: Color = Color(0xFF039045),
    // Corner radius of dialogs and panels; the large one where iOS indication is used.
    val panelRadius: Dp = 32.dp,
    val largePanelRadius: Dp = 40.dp,

    val textColors: TextColors = TextColors(),
    val trackColors: TrackColors = TrackColors(),
    val bedColors: BedColors = BedColors(),
    val gcodeViewerColors: GCodeViewerColors = GCodeViewerColors(),
    val snackbarColors: SnackbarColors = SnackbarColors(),
    val paintColors: PaintColors = PaintColors()
) {
    // Observable accent color, initialised from the stored preference
    var accent by mutableStateOf(Color(getPrefs().accent))
}
