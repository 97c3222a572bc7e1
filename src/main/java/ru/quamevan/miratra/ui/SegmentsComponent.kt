/*
 * Turns per-role print time estimates into cumulative boundaries from 0 to 1, and draws them as a
 * rounded bar of colored segments. buildSegmentValues produces the boundary array that Segments
 * animates. Segment i spans boundaries i and i+1 and is colored by onGetColor(i). The bar grows in
 * from the left once, and later boundary changes spring to their new positions.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlinx.coroutines.delay
import ru.quamevan.miratra.render.ViewerRoles
import ru.quamevan.miratra.slic3r.ExtrusionRole
import ru.quamevan.miratra.slic3r.GCodeProcessorResult
import ru.quamevan.miratra.utils.animateFloatArrayAsState

/**
 * With no result the array is just 0 and 1, which gives a single segment. Otherwise index 0 holds
 * 0, index roleValue+1 holds the end of that role, and the last index holds 1. Each visible role's
 * estimated time is divided by enabledTime.
 */
fun buildSegmentValues(result: GCodeProcessorResult?, enabledTime: Float, visible: ViewerRoles): FloatArray {
    if (result == null) {
        return floatArrayOf(0f, 1f)
    }

    val values = FloatArray(ExtrusionRole.EXTRUSION_ROLES_COUNT + 2)
    values[0] = 0f
    values[values.size - 1] = 1f

    var prev = 0f
    var lastVisible = 0

    ExtrusionRole.entries.forEach {
        val roleValue = it.value
        if (it in visible) {
            prev += result.getEstimatedTime(it) / enabledTime
            values[roleValue + 1] = prev
            lastVisible = roleValue
        } else {
            // A hidden role repeats the previous boundary, so its segment has zero width. For
            // example, visible roles of 30 and 70 out of 100, with a hidden role between them,
            // give 0.3, 0.3, 1.0.
            values[roleValue + 1] = prev
        }
    }
    // Pin the end of the last visible segment to 1 to absorb rounding errors
    values[lastVisible + 1] = 1f

    return values
}

@Composable
fun Segments(
    modifier: Modifier,
    values: FloatArray,
    onGetColor: (Int) -> Color
) {
    val animatedValues = animateFloatArrayAsState(values, spring(1f, 500f))

    val introProgress = remember { Animatable(0f) }
    // The Unit key never changes, so the intro runs only once; the width of the clipping shape
    // scales with introProgress.
    LaunchedEffect(Unit) {
        delay(25)
        introProgress.animateTo(1f, spring(1f, 750f))
    }

    val path = remember { Path() }
    Canvas(
        modifier = modifier
    ) {
        val rad = size.height / 2f

        // The remembered path is rewound and rebuilt on every draw instead of allocating a new
        // one.
        path.rewind()
        path.addRoundRect(
            RoundRect(
                0f,
                0f,
                size.width * introProgress.value,
                size.height,
                rad,
                rad
            )
        )

        withTransform({
            clipPath(path, ClipOp.Intersect)
        }) {
            val total = size.width * introProgress.value
            for (i in 1 until animatedValues.size) {
                val start = animatedValues[i - 1].value
                val end = animatedValues[i].value
                // Each rectangle starts at total*start and has width total*end, so it reaches past
                // its own end. The next rectangle paints over that excess and the clip trims the
                // last one, so draw order matters.
                drawRect(
                    color = onGetColor(i - 1),
                    topLeft = Offset(total * start, 0f),
                    size = Size(
                        total * end,
                        size.height
                    )
                )
            }
        }
    }
}
