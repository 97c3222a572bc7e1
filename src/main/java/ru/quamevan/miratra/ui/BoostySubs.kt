/*
 * Shows a looping, upward-scrolling list of the subscriber names from the server data, reshuffled
 * whenever that data changes. A never-ending effect animates a value from 0 to 1 over two seconds,
 * then snaps it back and advances the starting index, so each cycle moves the list up by exactly
 * one step. On each frame the names are measured and stacked downward from that index, and each
 * one fades with its distance from the box's vertical center.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.ranges.coerceIn
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.utils.toDp
import ru.quamevan.miratra.utils.toPx

@Composable
fun BoostySubs(modifier: Modifier) {
    val subs = remember { mutableStateListOf<String>() }
    LaunchedEffect(MiraTra.serverData) {
        // Clearing first means the list holds only the new data's names, in a fresh random order.
        subs.clear()
        subs += MiraTra.serverData.boostySubscribers.shuffled()
    }

    val measurer = rememberTextMeasurer()
    val textStyle = TextStyle(
        color = theme.textColors.onAccent,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )

    BoxWithConstraints(modifier) {
        // This guard matters because the code below divides by subs.size and reads subs[0], both
        // of which would fail on an empty list.
        if (subs.isNotEmpty()) {
            val animValue = remember { Animatable(0f) }
            val subIndex = remember { mutableIntStateOf(0) }

            LaunchedEffect(Unit) {
                while (true) {
                    animValue.animateTo(1f, animationSpec = tween(2000, easing = LinearEasing))
                    animValue.snapTo(0f)
                    // The modulo wraps the index, so with 3 names it goes 2 to 3 to 0.
                    subIndex.intValue++
                    subIndex.intValue %= subs.size
                }
            }

            val firstSubHeight = remember { mutableIntStateOf(0) }
            // The scroll step uses only the first name's wrapped height, which is re-measured only
            // when the width changes.
            LaunchedEffect(constraints.maxWidth) {
                firstSubHeight.intValue = measurer.measure(
                    text = subs[0],
                    style = textStyle,
                    constraints = Constraints(maxWidth = constraints.maxWidth)
                ).size.height
            }
            val gapHeight = 16.dp.toPx()
            val scrollStep = firstSubHeight.intValue.toFloat() + gapHeight
            val centerValue = constraints.maxHeight / 2f
            val scrollOffset = scrollStep * animValue.value
            var y = 0f
            var index = subIndex.intValue
            // The loop runs past the bottom by scrollOffset so the row entering from below is
            // drawn, and index modulo size repeats short lists.
            while (y <= constraints.maxHeight + scrollOffset) {
                val currentSub = subs[index % subs.size]
                val result = measurer.measure(
                    text = currentSub,
                    style = textStyle,
                    constraints = Constraints(maxWidth = constraints.maxWidth)
                )
                val diff = y - scrollOffset
                val diffCenter = diff - (firstSubHeight.intValue / 2f)
                val distance = diffCenter - centerValue
                // If maxHeight is 1000, centerValue is 500, so a row centered at 500 gets alpha 1
                // and one centered at 0 or 1000 gets alpha 0.
                val alpha = (1f - abs(distance / centerValue)).coerceIn(0f, 1f)

                Text(
                    text = currentSub,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = diff.toDp())
                        .alpha(alpha),
                    style = textStyle
                )

                y += result.size.height + gapHeight
                index += 1
            }
        }
    }
}
