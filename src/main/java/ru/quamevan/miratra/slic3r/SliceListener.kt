package ru.quamevan.miratra.slic3r

/**
 * Told by the engine, on the slicing thread, how far slicing got (0..1) and what it is doing. An
 * exception thrown here stops the slicing and comes out of GCodeProcessorResult.slice.
 */
fun interface SliceListener {
    fun onProgress(progress: Float, message: String)
}
