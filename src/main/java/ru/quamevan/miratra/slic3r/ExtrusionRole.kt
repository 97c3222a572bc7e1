package ru.quamevan.miratra.slic3r

import androidx.compose.ui.graphics.Color
import ru.quamevan.miratra.ui.BeamTheme

/**
 * What a piece of G-code prints, as the `;TYPE:` comments of the engine's G-code name it. [value]
 * is the index the engine, the preview palette (GCodeViewerColors.get) and ViewerRoles' bits use.
 */
data class ExtrusionRole(val value: Int) {
    fun getColor(theme: BeamTheme): Color = theme.gcodeViewerColors.get(value)

    companion object {
        const val EXTRUSION_ROLES_COUNT = 15

        val None = ExtrusionRole(0)
        val Perimeter = ExtrusionRole(1)
        val ExternalPerimeter = ExtrusionRole(2)
        val OverhangPerimeter = ExtrusionRole(3)
        val InternalInfill = ExtrusionRole(4)
        val SolidInfill = ExtrusionRole(5)
        val TopSolidInfill = ExtrusionRole(6)
        val Ironing = ExtrusionRole(7)
        val BridgeInfill = ExtrusionRole(8)
        val GapFill = ExtrusionRole(9)
        val Skirt = ExtrusionRole(10)
        val SupportMaterial = ExtrusionRole(11)
        val SupportMaterialInterface = ExtrusionRole(12)
        val WipeTower = ExtrusionRole(13)
        val Custom = ExtrusionRole(14)

        val entries: List<ExtrusionRole> = List(EXTRUSION_ROLES_COUNT) { ExtrusionRole(it) }
    }
}
