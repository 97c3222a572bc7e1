/*
 * Keeps the position scroll fields in step with the model. While the lifecycle is at least
 * started, each translate event copies the selected object's translation into the shared vector,
 * then into each field.
 */
package ru.quamevan.miratra.ui.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.flow.filter

import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PositionScrollState
import ru.quamevan.miratra.utils.Vec3d

internal suspend fun translateModelsOnEvents(
    state: BedState,
    lifecycle: Lifecycle,
    selectedObject: Int,
    translation: Vec3d,
    positionXY: List<PositionScrollState>
) {
    state.eventFlow
        .flowWithLifecycle(lifecycle)
        .filter { it is GLEvent.TranslateModel }
        .collect {
            // -1 means nothing selected, so the fields get the vector's current values unchanged.
            if (selectedObject != -1) {
                state.model?.getTranslation(selectedObject, translation)
            }

            for (i in positionXY.indices) {
                positionXY[i].setValue(translation[i].toFloat())
            }
        }
}
