/*
 * Animates floats with springs: runSimpleSpring steps its own damped spring with explicit Euler
 * integration and reports values through onUpdate, while animateFloatArrayAsState hands each array
 * element to Compose's animateFloatAsState.
 */
package ru.quamevan.miratra.utils

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlin.math.sqrt
import kotlin.ranges.coerceIn
import kotlin.time.Clock
import kotlinx.coroutines.delay

suspend fun runSimpleSpring(
    initialValue: Float,
    target: Float,
    stiffness: Float = 1000f,
    dampingRatio: Float = 1f,
    threshold: Float = 0.001f,
    targetFrameRate: Float = 120f,
    onUpdate: (Float) -> Unit
) {
    // At the default 120 fps, 1000 / 120 rounds to 8 ms per frame.
    val targetFrameTime = (1000 / targetFrameRate).roundToLong()
    var lastTime = Clock.System.now().toEpochMilliseconds()

    var value = initialValue
    var velocity = 0f

    while (true) {
        val now = Clock.System.now().toEpochMilliseconds()
        // The clamp caps each step at one frame, so a long pause cannot cause a huge integration
        // step.
        val deltaTime = (now - lastTime).coerceIn(0, targetFrameTime)

        val diff = value - target
        val acceleration =
            -stiffness * diff - 2f * dampingRatio * sqrt(stiffness) * velocity

        velocity += (acceleration * deltaTime) / 1000f
        value += (velocity * deltaTime) / 1000f

        onUpdate(value)

        // The settle check uses diff from before this step; it then reports target exactly so the
        // last value has no residue.
        if (abs(velocity) < threshold && abs(diff) < threshold) {
            onUpdate(target)
            break
        }

        // Because deltaTime never exceeds targetFrameTime, this delay is never negative.
        delay(targetFrameTime - deltaTime)
        lastTime = now
    }
}

@Composable
fun animateFloatArrayAsState(
    target: FloatArray, spec: AnimationSpec<Float> = spring()
): List<State<Float>> {
    return target.map { value -> animateFloatAsState(value, spec, label = "") }
}
