/*
 * Configures the bed from the repository's current config, records success in bedConfigured,
 * places the camera once after the first success, then emits BedConfiguredEvent even on failure.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.MutableState
import kotlin.math.sqrt
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent

internal suspend fun bedContentConfigure(
    state: BedState,
    repo: Slic3rConfigRepo,
    bedConfigured: MutableState<Boolean>
) {
    bedConfigured.value = try {
        state.bed.configure(repo.currentConfig)
        true
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }

    // cameraConfigured stays set, so later calls leave the camera where it is.
    if (!state.cameraConfigured && bedConfigured.value) {
        val scale = 2.0
        val min = state.bed.volumeMin
        val center = min.center(state.bed.volumeMax)
        state.camera.origin.set(center)
        state.camera.origin.z = 0.0
        // Example: center.z 50 puts x and y 100 below center and z about 141 above min.z.
        state.camera.position.x = center.x - center.z * scale
        state.camera.position.y = center.y - center.z * scale
        state.camera.position.z = min.z + sqrt(center.z * center.z * 8)
        state.cameraConfigured = true
    }

    state.eventFlow.emit(GLEvent.BedConfiguredEvent)
}
