/*
 * Holds a plane as normal·p + d = 0, rescaled on every set call so the normal has unit length and
 * distance gives a signed distance.
 */
package ru.quamevan.miratra.utils

class Plane {
    val normal: Vec3d = Vec3d(0.0, 0.0, 0.0)
    var d: Double = 0.0

    fun set(nx: Double, ny: Double, nz: Double, d: Double) {
        this.normal.x = nx
        this.normal.y = ny
        this.normal.z = nz
        this.d = d

        normalize()
    }

    /**
     * A zero-length normal makes every component and d NaN or infinite.
     */
    private fun normalize() {
        val length = normal.getLength()
        normal.x /= length
        normal.y /= length
        normal.z /= length
        d /= length
    }

    fun distance(p: Vec3d): Double {
        return normal.dot(p) + d
    }

    override fun toString(): String {
        return "Plane(normal=$normal, d=$d)"
    }
}
