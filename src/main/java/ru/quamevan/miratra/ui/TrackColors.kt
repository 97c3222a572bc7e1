/*
 * Holds one color per axis; get returns x for 0, y for 1 and z for every other index, negatives
 * included.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.graphics.Color

data class TrackColors(
    val x: Color = Color(0xffed213a),
    val y: Color = Color(0xff38ef7d),
    val z: Color = Color(0xff0082ff)
) {
    operator fun get(i: Int) = when (i) {
        0 -> x
        1 -> y
        else -> z
    }
}
