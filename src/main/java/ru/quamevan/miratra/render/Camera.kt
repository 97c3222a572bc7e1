package ru.quamevan.miratra.render

import ru.quamevan.miratra.ui.PlatformThreadLocal

/**
 * Each thread gets its own 16-double buffers, so threads never overwrite each other's matrices.
 */
internal val viewMatrix = PlatformThreadLocal { DoubleArray(16) }
internal val tempMatrix = PlatformThreadLocal { DoubleArray(16) }
