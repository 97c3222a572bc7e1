/*
 * Builds the 3D view's transforms in doubles, and each call writes into caller-owned arrays at an
 * offset. multiplyMM, multiplyMV, invertM and rotateM use one scratch array per thread, so an
 * output may share storage with an input. rotateM puts its rotation in that array's second half,
 * which multiplyMM never writes.
 */
package ru.quamevan.miratra.utils

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * 4x4 matrices in doubles, column-major as OpenGL reads them (element (row r, column c) is at
 * offset + c * 4 + r), with the calls of android.opengl.Matrix. Post-multiplying calls (translateM,
 * rotateM, scaleM) apply their transform before the ones already in the matrix.
 */
object DoubleMatrix {
    /**
     * 32 doubles hold invertM's 4-by-8 augmented matrix, and each thread has its own array, so
     * callers on different threads never overwrite each other's scratch.
     */
    private val temp = ThreadLocal.withInitial { DoubleArray(32) }

    fun setIdentityM(m: DoubleArray, offset: Int = 0) {
        for (i in 0 until 16) m[offset + i] = if (i % 5 == 0) 1.0 else 0.0
    }

    /** result = lhs * rhs; result may be either operand. */
    fun multiplyMM(result: DoubleArray, resultOffset: Int, lhs: DoubleArray, lhsOffset: Int, rhs: DoubleArray, rhsOffset: Int) {
        // The product is summed into scratch and copied out last, so result may alias lhs or rhs
        // without reading half-written values.
        val t = temp.get()
        for (c in 0 until 4) for (r in 0 until 4) {
            var s = 0.0
            for (k in 0 until 4) s += lhs[lhsOffset + k * 4 + r] * rhs[rhsOffset + c * 4 + k]
            t[c * 4 + r] = s
        }
        System.arraycopy(t, 0, result, resultOffset, 16)
    }

    /** result = m * v for a 4-vector v. */
    fun multiplyMV(result: DoubleArray, resultOffset: Int, m: DoubleArray, mOffset: Int, v: DoubleArray, vOffset: Int) {
        val t = temp.get()
        for (r in 0 until 4) {
            var s = 0.0
            for (k in 0 until 4) s += m[mOffset + k * 4 + r] * v[vOffset + k]
            t[r] = s
        }
        System.arraycopy(t, 0, result, resultOffset, 4)
    }

    /** The inverse of m into inv; false (inv untouched) when m is singular. */
    fun invertM(inv: DoubleArray, invOffset: Int, m: DoubleArray, mOffset: Int): Boolean {
        // The left half starts as a copy of m and the right half as the identity; the row
        // operations that turn the left half into the identity turn the right half into the
        // inverse.
        val a = temp.get()
        for (i in 0 until 16) {
            a[i] = m[mOffset + i]
            a[16 + i] = if (i % 5 == 0) 1.0 else 0.0
        }
        // Gauss-Jordan on rows; with column-major storage, row r column c is a[c * 4 + r].
        for (col in 0 until 4) {
            var pivot = col
            // Partial pivoting takes the largest magnitude at or below the diagonal, which limits
            // rounding error.
            for (r in col + 1 until 4) if (abs(a[col * 4 + r]) > abs(a[col * 4 + pivot])) pivot = r
            // Only an exact zero fails, so a nearly singular matrix still inverts, into very large
            // values.
            if (a[col * 4 + pivot] == 0.0) return false
            if (pivot != col) for (c in 0 until 8) {
                val x = a[c * 4 + col]; a[c * 4 + col] = a[c * 4 + pivot]; a[c * 4 + pivot] = x
            }
            val p = a[col * 4 + col]
            for (c in 0 until 8) a[c * 4 + col] /= p
            // This clears the column from every other row, above and below, so no
            // back-substitution is needed.
            for (r in 0 until 4) if (r != col) {
                val f = a[col * 4 + r]
                if (f != 0.0) for (c in 0 until 8) a[c * 4 + r] -= f * a[c * 4 + col]
            }
        }
        System.arraycopy(a, 16, inv, invOffset, 16)
        return true
    }

    fun translateM(m: DoubleArray, offset: Int, x: Double, y: Double, z: Double) {
        for (r in 0 until 4) {
            // Column 3 gains x, y and z times columns 0 to 2, which makes m = m * T; from the
            // identity, x = 2 gives m[12] = 2.
            m[offset + 12 + r] += m[offset + r] * x + m[offset + 4 + r] * y + m[offset + 8 + r] * z
        }
    }

    fun scaleM(m: DoubleArray, offset: Int, x: Double, y: Double, z: Double) {
        for (r in 0 until 4) {
            m[offset + r] *= x
            m[offset + 4 + r] *= y
            m[offset + 8 + r] *= z
        }
    }

    /** Rotation by angle degrees about the axis (x, y, z). */
    fun setRotateM(m: DoubleArray, offset: Int, angle: Double, x: Double, y: Double, z: Double) {
        setIdentityM(m, offset)
        val len = sqrt(x * x + y * y + z * z)
        // A zero-length axis leaves the identity instead of dividing by zero.
        if (len == 0.0) return
        val nx = x / len; val ny = y / len; val nz = z / len
        val a = angle * PI / 180.0
        val c = cos(a); val s = sin(a); val nc = 1.0 - c
        // For example, 90 degrees about z gives c = 0 and s = 1, so m[1] = 1 and m[4] = -1,
        // turning the x axis into the y axis.
        m[offset] = nx * nx * nc + c
        m[offset + 1] = ny * nx * nc + nz * s
        m[offset + 2] = nz * nx * nc - ny * s
        m[offset + 4] = nx * ny * nc - nz * s
        m[offset + 5] = ny * ny * nc + c
        m[offset + 6] = nz * ny * nc + nx * s
        m[offset + 8] = nx * nz * nc + ny * s
        m[offset + 9] = ny * nz * nc - nx * s
        m[offset + 10] = nz * nz * nc + c
    }

    fun rotateM(m: DoubleArray, offset: Int, angle: Double, x: Double, y: Double, z: Double) {
        val t = temp.get()
        setRotateM(t, 16, angle, x, y, z)
        multiplyMM(m, offset, m, offset, t, 16)
    }

    fun orthoM(m: DoubleArray, offset: Int, left: Double, right: Double, bottom: Double, top: Double, near: Double, far: Double) {
        setIdentityM(m, offset)
        // This maps left..right to -1..1: left 0 and right 4 give m[0] = 0.5 and m[12] = -1. Equal
        // bounds give infinite entries, not an error.
        m[offset] = 2.0 / (right - left)
        m[offset + 5] = 2.0 / (top - bottom)
        m[offset + 10] = -2.0 / (far - near)
        m[offset + 12] = -(right + left) / (right - left)
        m[offset + 13] = -(top + bottom) / (top - bottom)
        m[offset + 14] = -(far + near) / (far - near)
    }

    /** fovy in degrees. */
    fun perspectiveM(m: DoubleArray, offset: Int, fovy: Double, aspect: Double, near: Double, far: Double) {
        // f is the cotangent of half of fovy; a fovy of 90 gives f = 1.
        val f = 1.0 / tan(fovy * PI / 360.0)
        for (i in 0 until 16) m[offset + i] = 0.0
        m[offset] = f / aspect
        m[offset + 5] = f
        m[offset + 10] = (far + near) / (near - far)
        m[offset + 11] = -1.0
        m[offset + 14] = 2.0 * far * near / (near - far)
    }

    /** A view matrix looking from eye at center with the given up direction. */
    fun setLookAtM(
        m: DoubleArray, offset: Int,
        eyeX: Double, eyeY: Double, eyeZ: Double,
        centerX: Double, centerY: Double, centerZ: Double,
        upX: Double, upY: Double, upZ: Double
    ) {
        var fx = centerX - eyeX; var fy = centerY - eyeY; var fz = centerZ - eyeZ
        val fl = sqrt(fx * fx + fy * fy + fz * fz)
        fx /= fl; fy /= fl; fz /= fl
        // side = forward x up. An up parallel to the view direction, or an eye equal to center,
        // gives a zero length and a NaN matrix.
        var sx = fy * upZ - fz * upY; var sy = fz * upX - fx * upZ; var sz = fx * upY - fy * upX
        val sl = sqrt(sx * sx + sy * sy + sz * sz)
        sx /= sl; sy /= sl; sz /= sl
        val ux = sy * fz - sz * fy; val uy = sz * fx - sx * fz; val uz = sx * fy - sy * fx
        // Because storage is column-major, these assignments make side, the recomputed up and
        // -forward the rows of the rotation.
        m[offset] = sx; m[offset + 1] = ux; m[offset + 2] = -fx; m[offset + 3] = 0.0
        m[offset + 4] = sy; m[offset + 5] = uy; m[offset + 6] = -fy; m[offset + 7] = 0.0
        m[offset + 8] = sz; m[offset + 9] = uz; m[offset + 10] = -fz; m[offset + 11] = 0.0
        m[offset + 12] = 0.0; m[offset + 13] = 0.0; m[offset + 14] = 0.0; m[offset + 15] = 1.0
        // Post-multiplying moves the eye to the origin before the rotation is applied.
        translateM(m, offset, -eyeX, -eyeY, -eyeZ)
    }
}
