/*
 * Defines the closed set of events a GL view can receive: plain invalidation signals, viewer role
 * and range updates, per-model rotate, translate and scale keyed by a model index, and
 * selection-wide transforms. Because the interface is sealed, a `when` over GLEvent can be
 * exhaustive without an else branch. The selection events hold one value per axis, and each one's
 * secondary constructor builds a single-axis event from an axis index.
 */
package ru.quamevan.miratra.ui

import ru.quamevan.miratra.render.ViewerRange
import ru.quamevan.miratra.render.ViewerRoles

sealed interface GLEvent {
    object Invalidate : GLEvent
    object InvalidateGLModels : GLEvent
    data class InvalidateGLModel(val i: Int) : GLEvent
    object BedConfiguredEvent : GLEvent
    data class UpdateViewerRoles(val roles: ViewerRoles) : GLEvent
    data class UpdateViewerRange(val range: ViewerRange) : GLEvent
    object ResetSelectionTransform : GLEvent

    data class RotateModel(
        val i: Int,
        val x: Double,
        val y: Double,
        val z: Double
    ) : GLEvent

    data class TranslateModel(
        val i: Int,
        val x: Double,
        val y: Double,
        val z: Double
    ) : GLEvent

    data class ScaleModel(
        val i: Int,
        val x: Double,
        val y: Double,
        val z: Double
    ) : GLEvent

    // NaN marks an axis that is left unchanged
    data class ApplySelectionTranslate(
        val x: Double = Double.NaN,
        val y: Double = Double.NaN,
        val z: Double = Double.NaN
    ) : GLEvent {
        /**
         * Axis 0, 1 and 2 select x, y and z; for example (1, 5.0) yields x = NaN, y = 5.0, z =
         * NaN, and any other index leaves all three NaN.
         */
        constructor(axis: Int, value: Double) : this(
            if (axis == 0) value else Double.NaN,
            if (axis == 1) value else Double.NaN,
            if (axis == 2) value else Double.NaN
        )
    }

    data class ApplySelectionScale(
        val x: Double = Double.NaN,
        val y: Double = Double.NaN,
        val z: Double = Double.NaN
    ) : GLEvent {
        constructor(axis: Int, value: Double) : this(
            if (axis == 0) value else Double.NaN,
            if (axis == 1) value else Double.NaN,
            if (axis == 2) value else Double.NaN
        )
    }

    data class ApplySelectionRotate(
        val x: Double = Double.NaN,
        val y: Double = Double.NaN,
        val z: Double = Double.NaN
    ) : GLEvent {
        constructor(axis: Int, value: Double) : this(
            if (axis == 0) value else Double.NaN,
            if (axis == 1) value else Double.NaN,
            if (axis == 2) value else Double.NaN
        )
    }
}
