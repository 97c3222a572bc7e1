package ru.quamevan.miratra.slic3r

import ru.quamevan.miratra.ui.PaintMode
import ru.quamevan.miratra.utils.Vec3d

/**
 * Paint on one object of a model, held by the native engine: a state per triangle of the object
 * as it stands when the selector is made (starting from the object's paint of [type]: 0 supports,
 * 1 seam, 2 fuzzy skin). Strokes work in world coordinates, as the object's GL model is drawn.
 */
class TriangleSelector(model: Model, objectIndex: Int, type: Int = 0) {
    internal val pointer: Long = synchronized(model) { Native.triangle_selector_new(model.pointer, objectIndex, type) }
    private var released = false

    /** The states changed since [initRender] last built the paint buffers. */
    var needUpdateData = true
        private set

    /**
     * Paints with [mode] the triangles within [radius] of the stroke [start]..[end] that face the
     * camera at [cameraPosition], and the hit [face]; how many triangles changed.
     */
    fun select(cameraPosition: Vec3d, start: Vec3d, end: Vec3d, radius: Float, face: Int, mode: PaintMode): Int {
        val changed = Native.triangle_selector_select(
            pointer,
            cameraPosition.x, cameraPosition.y, cameraPosition.z,
            start.x, start.y, start.z,
            end.x, end.y, end.z,
            radius, face, mode.ordinal
        )
        if (changed > 0) needUpdateData = true
        return changed
    }

    /** A copy of the states for the undo stack. */
    fun serialize(): TriangleSplittingData = TriangleSplittingData(Native.triangle_selector_serialize(pointer))

    /** Puts back the states of [serialize]. */
    fun deserialize(data: TriangleSplittingData) {
        Native.triangle_selector_deserialize(pointer, data.pointer)
        needUpdateData = true
    }

    /**
     * Fills the paint buffers: the painted areas' outline ([contour], lines), the enforcer and the
     * blocker triangles; the seed-fill slots are left empty (no smart fill here).
     */
    fun initRender(contour: GLModel, enforcers: GLModel, blockers: GLModel, seedFills: List<GLModel>) {
        contour.initFromLines(Native.triangle_selector_contour(pointer))
        enforcers.initFromTriangles(Native.triangle_selector_triangles(pointer, 1))
        blockers.initFromTriangles(Native.triangle_selector_triangles(pointer, 2))
        seedFills.forEach { it.initFromTriangles(FloatArray(0)) }
        needUpdateData = false
    }

    /** Writes the states as object [objectIndex]'s paint of [type] (0 supports, 1 seam, 2 fuzzy skin). */
    fun applyTo(model: Model, objectIndex: Int, type: Int) = synchronized(model) {
        Native.triangle_selector_apply(pointer, model.pointer, objectIndex, type)
    }

    fun release() {
        if (!released) {
            released = true
            Native.triangle_selector_release(pointer)
        }
    }
}
