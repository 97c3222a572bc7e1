/*
 * Shares the processed G-code file through Platform.shareFile, with no recommended name passed.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.slic3r.GCodeProcessorResult

internal fun shareGCode(
    activity: Any?,
    result: GCodeProcessorResult
) {
    Platform.shareFile(activity, result.file)
}
