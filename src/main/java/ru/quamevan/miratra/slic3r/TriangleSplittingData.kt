package ru.quamevan.miratra.slic3r

/**
 * A saved copy of a [TriangleSelector]'s paint states (native), kept on the paint undo stack
 * until released.
 */
class TriangleSplittingData internal constructor(internal val pointer: Long) {
    private var released = false

    fun release() {
        if (!released) {
            released = true
            Native.triangle_splitting_data_release(pointer)
        }
    }
}
