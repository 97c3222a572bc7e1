/*
 * Starts emitting a calibration model file in the given scope and closes the bottom sheet.
 */
package ru.quamevan.miratra.ui.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.ui.BottomSheetScope

internal fun openCalibrationModelAction(
    scope: CoroutineScope,
    bottomSheet: BottomSheetScope,
    model: CalibrationModel,
) {
    scope.launch {
        emitCalibrationModelFile(model)
    }
    // launch returns at once, so the sheet closes without waiting for the emit to finish.
    bottomSheet.dismiss()
}
