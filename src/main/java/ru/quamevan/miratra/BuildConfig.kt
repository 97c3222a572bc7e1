/*
 * Compile-time version numbers and build flags, all held as constants.
 */
package ru.quamevan.miratra

object BuildConfig {
    const val VERSION = "1.0.0"
    const val VERSION_CODE = 26
    const val DEBUG_BUILD = false
    const val SHOW_DISABLE_ADS = true
}
