package ru.quamevan.miratra.slic3r

import okio.Path

/**
 * A sliced G-code file and what the engine knows about it: the file name it recommends, the
 * estimated print time per extrusion role (the roles' times add up to [estimatedTime]) and the
 * top of every layer. [pointer] is the native result (stubs/libslic3r/gcode_result.h, which also
 * keeps every move for the preview) until [release].
 */
class GCodeProcessorResult private constructor(pointer: Long, val file: Path) {
    var pointer: Long = pointer
        private set

    val recommendedName: String = Native.gcode_result_name(pointer)

    private val times: FloatArray = Native.gcode_result_times(pointer)

    /** Top of each layer in mm; its size is the layer count. */
    val layersZ: FloatArray = Native.gcode_result_layers(pointer)

    /** Seconds, all roles together. */
    val estimatedTime: Float = times.sum()

    /** Seconds spent in role's `;TYPE:` blocks (moves, travel and retraction included). */
    fun getEstimatedTime(role: ExtrusionRole): Float = times[role.value]

    /** Frees the native result; the file stays. */
    fun release() = synchronized(this) {
        if (pointer != 0L) {
            Native.gcode_result_release(pointer)
            pointer = 0L
        }
    }

    companion object {
        /**
         * Slices model (null: an empty bed) with config ("key = value" lines, as
         * ConfigObject.serialize() gives them) into file. Blocking; throws Slic3rRuntimeError for
         * what cannot be sliced (empty bed, an object outside the print volume ...).
         */
        fun slice(model: Model?, config: String, file: Path, listener: SliceListener? = null): GCodeProcessorResult {
            val ptr = if (model == null) {
                Native.slice(0L, config, file.toString(), listener)
            } else {
                synchronized(model) { Native.slice(model.pointer, config, file.toString(), listener) }
            }
            return try {
                GCodeProcessorResult(ptr, file)
            } catch (t: Throwable) {
                Native.gcode_result_release(ptr)
                throw t
            }
        }
    }
}
