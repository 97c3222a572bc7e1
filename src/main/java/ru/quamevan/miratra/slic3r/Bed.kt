package ru.quamevan.miratra.slic3r

import androidx.compose.ui.graphics.Color
import kotlin.math.abs
import kotlin.math.hypot
import ru.quamevan.miratra.utils.Vec3d

/**
 * The printer's bed as the current config describes it: its outline (bed_shape, mm), the print
 * volume's box (the outline's box up to max_print_height) and the extruders with their colours
 * (null where the config gives none).
 */
class Bed {
    /** The outline's points (z = 0) in the config's order. */
    var shape: List<Vec3d> = emptyList()
        private set
    val volumeMin = Vec3d()
    val volumeMax = Vec3d()
    var extrudersCount = 1
        private set
    var extruderColors: List<Color?> = listOf(null)
        private set
    var filamentColors: List<Color?> = listOf(null)
        private set

    /** An outline with an area and a height to print in. */
    val isValid: Boolean
        get() = shape.size >= 3 && volumeMax.x > volumeMin.x && volumeMax.y > volumeMin.y && volumeMax.z > volumeMin.z

    /** Reads the bed from config; a bed_shape that is no outline throws (and leaves the bed as it was). */
    fun configure(config: ConfigObject) {
        val points = parseShape(config.values["bed_shape"] ?: "")
        require(points.size >= 3) { "Bed shape needs at least 3 points" }
        // A profile without the key takes the option's default, as the slicer does.
        val height = (config.values["max_print_height"] ?: PrintConfigDef["max_print_height"].defaultValue)?.trim()?.toDoubleOrNull() ?: 0.0
        val count = config.values["nozzle_diameter"]?.count { it == ',' }?.plus(1) ?: 1
        shape = points
        volumeMin.set(points.minOf { it.x }, points.minOf { it.y }, 0.0)
        volumeMax.set(points.maxOf { it.x }, points.maxOf { it.y }, height)
        extrudersCount = count
        extruderColors = colors(config.values["extruder_colour"], count)
        filamentColors = colors(config.values["filament_colour"], count)
    }

    /** Places all of model's objects inside the bed; false when they do not fit. */
    fun arrange(model: Model) = model.arrange(volumeMin, volumeMax)

    /** The bed holds nothing native; kept for the callers that free it with the screen. */
    fun release() {}

    companion object {
        /** Circle when config's bed_shape is a ring of 8 or more points around its centre, else Rectangle. */
        fun getVolumeType(config: ConfigObject): VolumeType {
            val points = parseShape(config.values["bed_shape"] ?: "")
            if (points.size < 8) return VolumeType.Rectangle
            val cx = points.sumOf { it.x } / points.size
            val cy = points.sumOf { it.y } / points.size
            val radii = points.map { hypot(it.x - cx, it.y - cy) }
            val r = radii.average()
            return if (r > 0 && radii.all { abs(it - r) <= r * 0.01 }) VolumeType.Circle else VolumeType.Rectangle
        }

        private fun parseShape(shape: String): List<Vec3d> = shape.split(',').mapNotNull { point ->
            val xy = point.trim().split('x')
            if (xy.size != 2) return@mapNotNull null
            val x = xy[0].toDoubleOrNull() ?: return@mapNotNull null
            val y = xy[1].toDoubleOrNull() ?: return@mapNotNull null
            Vec3d(x, y, 0.0)
        }

        /** "#RRGGBB" entries split by ';', one per extruder (the last repeated). */
        private fun colors(value: String?, count: Int): List<Color?> {
            val list = value?.split(';')?.map { hex ->
                hex.trim().removePrefix("#").takeIf { it.length == 6 }?.toLongOrNull(16)?.let { Color(0xFF000000 or it) }
            } ?: emptyList()
            return List(count) { list.getOrNull(it) ?: list.lastOrNull() }
        }
    }
}
