package ru.quamevan.miratra.utils

import ru.quamevan.miratra.slic3r.Native

object Slic3rUtils {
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
