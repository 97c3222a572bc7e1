package ru.quamevan.miratra.slic3r

import java.util.WeakHashMap
import ru.quamevan.miratra.utils.Vec3d

/**
 * The objects on the bed, held by the native engine ([pointer] is its handle). Each object keeps
 * its mesh and a transform; positions, boxes and meshes are given in bed (world) coordinates, and
 * an object's translation is the centre of its bounding box, which rotation and scale pivot on.
 * Engine errors are thrown as [Slic3rRuntimeError]. Calls are serialised on the model, since the
 * renderer reads it while coroutines change it.
 */
class Model() {
    val pointer: Long = Native.model_new()
    private var released = false

    /** The plane normal of each GLModel that [createFlattenPlanes] made. */
    private val flattenNormals = WeakHashMap<GLModel, Vec3d>()

    /** A model holding the objects of the file at [path]. */
    constructor(path: String) : this() {
        try {
            load(path)
        } catch (t: Throwable) {
            release()
            throw t
        }
    }

    /**
     * Adds the objects of an STL (binary or ASCII) or 3MF file, each resting on the bed at the
     * place the file gives; the number added. Not a model file: [Slic3rRuntimeError].
     */
    fun load(path: String): Int = synchronized(this) { Native.model_load(pointer, path) }

    fun getObjectsCount(): Int = synchronized(this) { Native.model_objects_count(pointer) }

    private fun info(i: Int): DoubleArray = synchronized(this) { Native.model_object_info(pointer, i) }

    fun getTranslation(i: Int, out: Vec3d) {
        val a = info(i)
        out.set(a[0], a[1], a[2])
    }

    /** The scale factors last set by [setScale] (1 = as loaded). */
    fun getScale(i: Int, out: Vec3d) {
        val a = info(i)
        out.set(a[3], a[4], a[5])
    }

    /** The exact box of the transformed mesh. */
    fun getBoundingBoxExact(i: Int, min: Vec3d, max: Vec3d) {
        val a = info(i)
        min.set(a[6], a[7], a[8])
        max.set(a[9], a[10], a[11])
    }

    /** Mirrored (negative determinant), so its triangles wind the other way. */
    fun isLeftHanded(i: Int): Boolean = info(i)[12] != 0.0

    /** 0-based extruder index. */
    fun getExtruder(i: Int): Int = info(i)[13].toInt()

    fun setExtruder(i: Int, extruder: Int) = synchronized(this) { Native.model_set_extruder(pointer, i, extruder) }

    /** The object's triangles in world coordinates, 9 floats each, in the object's face order. */
    fun getObjectMesh(i: Int): FloatArray = synchronized(this) { Native.model_object_mesh(pointer, i) }

    /** Moves the object by (x, y, z). */
    fun translate(i: Int, x: Double, y: Double, z: Double) = synchronized(this) { Native.model_translate(pointer, i, x, y, z) }

    /** Turns the object about its centre by the angles in radians (Rx * Ry * Rz, as the preview draws it). */
    fun rotate(i: Int, x: Double, y: Double, z: Double) = synchronized(this) { Native.model_rotate(pointer, i, x, y, z) }

    /** Sets the scale factors along the bed's axes (1 = as loaded) about the centre, keeping the bottom in place. */
    fun setScale(i: Int, x: Double, y: Double, z: Double) = synchronized(this) { Native.model_set_scale(pointer, i, x, y, z) }

    /** Copies the object beside it; the copy's index (the last). */
    fun copyObject(i: Int): Int = synchronized(this) { Native.model_copy_object(pointer, i) }

    fun deleteObject(i: Int) = synchronized(this) { Native.model_delete_object(pointer, i) }

    /** Lowers or lifts the object so that its lowest point is at z = 0; -1: every object. */
    fun ensureOnBed(i: Int) = synchronized(this) { Native.model_ensure_on_bed(pointer, i) }

    /** Lays the object (-1: every object) on the side with the least overhang and the most contact. */
    fun autoOrient(i: Int) = synchronized(this) { Native.model_auto_orient(pointer, i) }

    /**
     * Places all objects in rows inside the rectangle min..max (x, y) with [spacing] between them,
     * the block centred; false, and nothing moved, when they do not fit or there are none.
     */
    fun arrange(min: Vec3d, max: Vec3d, spacing: Double = 6.0): Boolean =
        synchronized(this) { Native.model_arrange(pointer, min.x, min.y, max.x, max.y, spacing) }

    /** A plane the object can be laid on: its outward normal, area and triangles (world, 9 floats each). */
    class FlattenPlane(val normal: Vec3d, val area: Double, val triangles: FloatArray)

    /** The faces the object can rest on, grouped by plane, largest first. */
    fun flattenPlanes(i: Int): List<FlattenPlane> {
        val a = synchronized(this) { Native.model_flatten_planes(pointer, i) }
        var at = 1
        return List(a[0].toInt()) {
            val normal = Vec3d(a[at].toDouble(), a[at + 1].toDouble(), a[at + 2].toDouble())
            val area = a[at + 3].toDouble()
            val n = a[at + 4].toInt() * 9
            at += 5
            FlattenPlane(normal, area, a.copyOfRange(at, at + n)).also { at += n }
        }
    }

    /** The planes of [flattenPlanes] as GL models to draw and hit; [flattenRotate] takes one back. */
    fun createFlattenPlanes(i: Int): List<GLModel> = flattenPlanes(i).map { plane ->
        GLModel().also {
            it.initFromTriangles(plane.triangles)
            synchronized(flattenNormals) { flattenNormals[it] = plane.normal }
        }
    }

    /** Turns the object so that the plane of [createFlattenPlanes] faces down (then [ensureOnBed]). */
    fun flattenRotate(i: Int, plane: GLModel) {
        val normal = synchronized(flattenNormals) { flattenNormals[plane] } ?: return
        flattenRotate(i, normal)
    }

    fun flattenRotate(i: Int, normal: Vec3d) =
        synchronized(this) { Native.model_rotate_down(pointer, i, normal.x, normal.y, normal.z) }

    /** Triangles of object [i] painted with paint [type] (0 supports, 1 seam, 2 fuzzy skin). */
    fun paintedCount(i: Int, type: Int): Int = synchronized(this) { Native.model_painted_count(pointer, i, type) }

    fun release() = synchronized(this) {
        if (!released) {
            released = true
            Native.model_release(pointer)
        }
    }
}
