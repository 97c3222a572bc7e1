package ru.quamevan.miratra.render

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.AtomicReference
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import ru.quamevan.miratra.ui.PlatformThreadLocal
import ru.quamevan.miratra.utils.DoubleMatrix
import ru.quamevan.miratra.utils.Vec3d
import ru.quamevan.miratra.utils.toRadians

/**
 * Each thread gets its own 16-double buffers, so threads never overwrite each other's matrices.
 */
internal val viewMatrix = PlatformThreadLocal { DoubleArray(16) }
internal val tempMatrix = PlatformThreadLocal { DoubleArray(16) }

/**
 * The bed's camera: it looks from position at origin, with z up. One finger orbits it around
 * origin (rotateAround) or pans both points (move), two fingers zoom. zoom scales the projection
 * (2 shows the bed twice as large).
 */
class Camera {
    val position = Vec3d(-100.0, -100.0, 140.0)
    val origin = Vec3d(0.0, 0.0, 0.0)

    var zoom: Float = 1.0f
        private set

    /** The unit direction the camera looks in. */
    val dirForward: Vec3d
        get() = (origin - position).normalize()

    /** The unit direction from the camera to the bed's plane point under origin. */
    val dirToBed: Vec3d
        get() = (Vec3d(origin.x, origin.y, 0.0) - position).normalize()

    /** The view matrix (column-major), in a buffer of the calling thread. */
    fun getViewModelMatrix(): DoubleArray {
        val m = viewMatrix.get()
        DoubleMatrix.setLookAtM(m, 0, position.x, position.y, position.z, origin.x, origin.y, origin.z, 0.0, 0.0, 1.0)
        return m
    }

    /**
     * Orbits the camera around origin: offset.x turns it about the vertical axis and offset.y
     * tilts it, half a degree a unit. The tilt stops short of straight up and down; an axis whose
     * flag is set is left alone, and a tilt that reaches the limit sets limitedY.
     */
    fun rotateAround(
        offset: Offset,
        limitedX: AtomicReference<Boolean> = AtomicReference(false),
        limitedY: AtomicReference<Boolean> = AtomicReference(false)
    ) {
        val rel = position - origin
        val distance = rel.getLength()
        if (distance == 0.0) return
        var yaw = atan2(rel.y, rel.x)
        var pitch = asin((rel.z / distance).coerceIn(-1.0, 1.0))
        if (!limitedX.get()) yaw += toRadians(offset.x * 0.5f)
        if (!limitedY.get()) {
            val wanted = pitch - toRadians(offset.y * 0.5f)
            pitch = wanted.coerceIn(-MAX_PITCH, MAX_PITCH)
            if (pitch != wanted) limitedY.compareAndSet(false, true)
        }
        position.set(
            origin.x + distance * cos(pitch) * cos(yaw),
            origin.y + distance * cos(pitch) * sin(yaw),
            origin.z + distance * sin(pitch)
        )
    }

    /** Pans the camera and origin across the view, by a share of the distance to origin per unit. */
    fun move(offset: Offset) {
        val forward = dirForward
        val right = forward.cross(Vec3d(0.0, 0.0, 1.0)).normalize()
        val up = right.cross(forward).normalize()
        val scale = (position - origin).getLength() * 0.002 / zoom
        val shift = right * (offset.x * scale) - up * (offset.y * scale)
        position.add(shift)
        origin.add(shift)
    }

    /** Zooms in (positive change) or out, 1% a unit, within 0.1..20. */
    fun zoom(change: Float) {
        zoom = (zoom * (1f + change * 0.01f)).coerceIn(0.1f, 20f)
    }

    private companion object {
        const val MAX_PITCH = 89.0 * PI / 180.0
    }
}
