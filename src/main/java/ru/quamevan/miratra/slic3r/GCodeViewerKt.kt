package ru.quamevan.miratra.slic3r

import ru.quamevan.miratra.ui.PlatformThreadLocal

/**
 * Each thread gets its own 16-float array for a 4x4 matrix.
 */
internal val viewMatrixBuffer = PlatformThreadLocal { FloatArray(16) }
internal val projectionMatrixBuffer = PlatformThreadLocal { FloatArray(16) }
