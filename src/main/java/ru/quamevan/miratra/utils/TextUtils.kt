/*
 * Turns a duration in seconds into localized text of hours, minutes and seconds, leaving out any
 * part that is zero.
 */
package ru.quamevan.miratra.utils

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuSliceInfoHour
import miratra.composeapp.generated.resources.menuSliceInfoMinute
import miratra.composeapp.generated.resources.menuSliceInfoSecond
import kotlin.math.ceil
import kotlin.math.round

@Composable
fun formatTime(time: Float): String {
    // Fractions round up: 3725.4 becomes 3726, which gives 6 seconds, 2 minutes and 1 hour.
    var timeInt = round(ceil(time.toDouble())).toInt()
    val seconds = timeInt % 60
    timeInt = (timeInt - seconds) / 60
    val minutes = timeInt % 60
    val hours = timeInt / 60

    val builder = StringBuilder()
    if (hours > 0) {
        builder.append(hours).append(" ").append(stringResource(Res.string.menuSliceInfoHour))
    }
    if (minutes > 0) {
        if (builder.isNotEmpty()) builder.append(" ")
        builder.append(minutes).append(" ").append(stringResource(Res.string.menuSliceInfoMinute))
    }
    // A zero duration still gets a seconds part, so the result is never empty. For 0.0 the result
    // is "0" followed by the seconds word.
    if (seconds > 0 || builder.isEmpty()) {
        if (builder.isNotEmpty()) builder.append(" ")
        builder.append(seconds).append(" ").append(stringResource(Res.string.menuSliceInfoSecond))
    }

    return builder.toString()
}
