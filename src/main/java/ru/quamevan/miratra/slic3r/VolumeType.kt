package ru.quamevan.miratra.slic3r

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * The bed's outline kinds, as the bed shape sheet offers them: label is the engine's (localised)
 * name, defaultPoints the bed_shape a newly picked kind starts from (a 200 x 200 mm rectangle,
 * a circle 200 mm across in 72 points).
 */
enum class VolumeType(val label: String, val defaultPoints: String) {
    Rectangle("Rectangular", "0x0,200x0,200x200,0x200"),
    Circle("Circular", (1..72).joinToString(",") { "${100.0 * cos(2.0 * PI * it / 72)}x${100.0 * sin(2.0 * PI * it / 72)}" }),
}
