/*
 * Hands the processed G-code file to Platform.exportFile under the result's recommended name.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.slic3r.GCodeProcessorResult

internal suspend fun exportGCode(
    activity: Any?,
    result: GCodeProcessorResult
) {
    Platform.exportFile(activity, result.recommendedName, result.file)
}
