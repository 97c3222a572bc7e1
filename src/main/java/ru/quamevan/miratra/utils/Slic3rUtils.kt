package ru.quamevan.miratra.utils

import ru.quamevan.miratra.slic3r.Native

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

    /**
     * Holds a printer's config ("key = value" lines) in the native library and tells whether a
     * profile's compatible_printers_condition holds for it; release() frees it.
     */
    class ConfigChecker(config: String) {
        private val ptr = Native.config_checker_new(config)

        /**
         * A missing or blank condition puts no limit on the profile.
         */
        fun checkCompatibility(condition: String?): Boolean =
            condition.isNullOrBlank() || Native.config_checker_check(ptr, condition)

        fun release() = Native.config_checker_release(ptr)
    }
}
