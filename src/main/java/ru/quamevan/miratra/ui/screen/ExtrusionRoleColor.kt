/*
 * Supplies extrusion role colours from the theme as an (Int) -> Color function.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.ui.graphics.Color
import ru.quamevan.miratra.slic3r.ExtrusionRole
import ru.quamevan.miratra.ui.BeamTheme

internal class ExtrusionRoleColor(
    private val theme: BeamTheme,
) : (Int) -> Color {
    override fun invoke(index: Int): Color {
        // The index wraps by the role count, so index EXTRUSION_ROLES_COUNT + 1 gives the colour
        // of role 1.
        return ExtrusionRole.entries[index % ExtrusionRole.EXTRUSION_ROLES_COUNT].getColor(theme)
    }
}
