/*
 * A mutable three-component double vector. The operators plus, minus, times and div return new
 * vectors. plusAssign, minusAssign, set and add change the receiver itself, and set and add return
 * it so calls can be chained.
 */
package ru.quamevan.miratra.utils

import kotlin.math.sqrt

data class Vec3d(var x: Double = 0.0, var y: Double = 0.0, var z: Double = 0.0) {

    /**
     * Copies the components, so changing the copy leaves the other vector as it was.
     */
    constructor(other: Vec3d) : this(other.x, other.y, other.z)

    operator fun plus(o: Vec3d) = Vec3d(x + o.x, y + o.y, z + o.z)
    operator fun plusAssign(o: Vec3d) {
        x += o.x
        y += o.y
        z += o.z
    }

    operator fun minus(o: Vec3d) = Vec3d(x - o.x, y - o.y, z - o.z)
    operator fun minusAssign(o: Vec3d) {
        x -= o.x
        y -= o.y
        z -= o.z
    }

    /**
     * Multiplies component by component; the scalar dot product is dot.
     */
    operator fun times(o: Vec3d) = Vec3d(x * o.x, y * o.y, z * o.z)
    operator fun times(o: Double) = Vec3d(x * o, y * o, z * o)
    operator fun div(o: Vec3d) = Vec3d(x / o.x, y / o.y, z / o.z)
    operator fun div(o: Double) = Vec3d(x / o, y / o, z / o)

    /**
     * Any index other than 0 or 1, negatives included, yields z rather than throwing.
     */
    operator fun get(i: Int) = when (i) {
        0 -> x
        1 -> y
        else -> z
    }

    fun dot(o: Vec3d) = x * o.x + y * o.y + z * o.z

    fun cross(o: Vec3d) = Vec3d(
        y * o.z - z * o.y,
        z * o.x - x * o.z,
        x * o.y - y * o.x
    )

    /**
     * Midpoint: (0,0,0) and (2,4,6) give (1,2,3).
     */
    fun center(o: Vec3d) = plus(o).div(2.0)

    fun set(vec: Vec3d): Vec3d {
        x = vec.x
        y = vec.y
        z = vec.z
        return this
    }

    fun set(x: Double, y: Double, z: Double): Vec3d {
        this.x = x
        this.y = y
        this.z = z
        return this
    }

    fun add(vec: Vec3d): Vec3d {
        x += vec.x
        y += vec.y
        z += vec.z
        return this
    }

    fun magnitude(): Double = sqrt(x * x + y * y + z * z)
    /**
     * Gives the same value as magnitude, computed through dot.
     */
    fun getLength(): Double = sqrt(dot(this))

    fun distance(with: Vec3d): Double {
        val relX = with.x - x
        val relY = with.y - y
        val relZ = with.z - z
        return sqrt(relX * relX + relY * relY + relZ * relZ)
    }

    fun normalize(): Vec3d {
        val mag = magnitude()
        // A zero vector comes back as this same instance; otherwise the result is a new unit
        // vector.
        return if (mag > 0.0) times(1 / mag) else this
    }

    /**
     * Adds a fourth component of 1, as homogeneous coordinates do.
     */
    fun asArray() = floatArrayOf(x.toFloat(), y.toFloat(), z.toFloat(), 1f)
    fun asDoubleArray() = doubleArrayOf(x, y, z, 1.0)

}
