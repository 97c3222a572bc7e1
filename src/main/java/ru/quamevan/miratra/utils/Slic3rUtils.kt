package ru.quamevan.miratra.utils

object Slic3rUtils {
    private val temp = ThreadLocal.withInitial { DoubleArray(32) }

    /**
     * The normal matrix (3x3, column-major) of viewMatrix * modelMatrix: the inverse transpose of
     * its upper-left 3x3, which turns the mesh's normals into eye space.
     */
    fun calcViewNormalMatrix(viewMatrix: DoubleArray, modelMatrix: DoubleArray, out: DoubleArray) {
        val t = temp.get()
        DoubleMatrix.multiplyMM(t, 0, viewMatrix, 0, modelMatrix, 0)
        if (!DoubleMatrix.invertM(t, 16, t, 0)) DoubleMatrix.setIdentityM(t, 16)
        for (c in 0 until 3) for (r in 0 until 3) {
            // out(r, c) = inverse(c, r)
            out[c * 3 + r] = t[16 + r * 4 + c]
        }
    }
}
