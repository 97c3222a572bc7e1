/*
 * Emits the model, wrapped as CalibrationModelFile, on MiraTra's shared file-handler flow.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.MiraTra

internal suspend fun emitCalibrationModelFile(model: CalibrationModel) = MiraTra.fileHandlerFlow.emit(CalibrationModelFile(model))
