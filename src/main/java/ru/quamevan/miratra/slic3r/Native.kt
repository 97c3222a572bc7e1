/*
 * Declares the JNI entry points of the native slicing library as static functions on one object.
 * Native objects appear here only as Long handles: a *_new, *_open or slice call returns one, the
 * other calls of the same group take it back as their first argument, and the group's release or
 * close call frees it, after which the handle must not be used again. Model handles are also
 * passed into the selector, slicing and export calls.
 */
package ru.quamevan.miratra.slic3r

/**
 * The JNI bindings of the native slicing library, loaded by AndroidApp as "slic3r".
 */
object Native {
    @JvmStatic external fun get_print_config_definition(): String

    // Profile compatibility conditions (stubs/libslic3r/config_checker.c): Slic3rUtils.ConfigChecker
    @JvmStatic external fun config_checker_new(config: String): Long
    @JvmStatic external fun config_checker_check(ptr: Long, condition: String): Boolean
    @JvmStatic external fun config_checker_release(ptr: Long)

    /**
     * Zip writing: each miniz_write_file adds one named entry with the given compression, and
     * miniz_close_writer finishes the archive with a Boolean result.
     */
    @JvmStatic external fun miniz_open_writer(path: String): Long
    @JvmStatic external fun miniz_write_file(ptr: Long, name: String, content: ByteArray, compression: Int): Boolean
    @JvmStatic external fun miniz_close_writer(ptr: Long): Boolean
    /**
     * The reader handle serves miniz_list, which returns the entry names as one string, and
     * miniz_read_file, which returns an entry's bytes by name, until miniz_close_reader.
     */
    @JvmStatic external fun miniz_open_reader(path: String): Long
    @JvmStatic external fun miniz_list(ptr: Long): String
    @JvmStatic external fun miniz_read_file(ptr: Long, name: String): ByteArray
    @JvmStatic external fun miniz_close_reader(ptr: Long)

    // Model (stubs/libslic3r/model.c, model_io.c): objects, transforms, arrange, orient, flatten
    @JvmStatic external fun model_new(): Long
    @JvmStatic external fun model_release(ptr: Long)
    @JvmStatic external fun model_load(ptr: Long, path: String): Int
    @JvmStatic external fun model_objects_count(ptr: Long): Int
    @JvmStatic external fun model_object_info(ptr: Long, i: Int): DoubleArray
    @JvmStatic external fun model_object_mesh(ptr: Long, i: Int): FloatArray
    @JvmStatic external fun model_translate(ptr: Long, i: Int, x: Double, y: Double, z: Double)
    @JvmStatic external fun model_rotate(ptr: Long, i: Int, x: Double, y: Double, z: Double)
    @JvmStatic external fun model_set_scale(ptr: Long, i: Int, x: Double, y: Double, z: Double)
    @JvmStatic external fun model_set_extruder(ptr: Long, i: Int, extruder: Int)
    @JvmStatic external fun model_copy_object(ptr: Long, i: Int): Int
    @JvmStatic external fun model_delete_object(ptr: Long, i: Int)
    @JvmStatic external fun model_ensure_on_bed(ptr: Long, i: Int)
    /**
     * Lays out the model's objects inside the bed rectangle minX..maxX by minY..maxY with the
     * given spacing between them.
     */
    @JvmStatic external fun model_arrange(ptr: Long, minX: Double, minY: Double, maxX: Double, maxY: Double, spacing: Double): Boolean
    @JvmStatic external fun model_auto_orient(ptr: Long, i: Int)
    @JvmStatic external fun model_flatten_planes(ptr: Long, i: Int): FloatArray
    @JvmStatic external fun model_rotate_down(ptr: Long, i: Int, x: Double, y: Double, z: Double)
    @JvmStatic external fun model_painted_count(ptr: Long, i: Int, type: Int): Int

    // Paint (stubs/libslic3r/paint.c): TriangleSelector, TriangleSplittingData
    @JvmStatic external fun triangle_selector_new(model: Long, i: Int, type: Int): Long
    @JvmStatic external fun triangle_selector_release(ptr: Long)
    /**
     * One stroke: camera position c, stroke ends a and b, brush radius, hit face and mode; the
     * result is the count of changed triangles.
     */
    @JvmStatic external fun triangle_selector_select(
        ptr: Long, cx: Double, cy: Double, cz: Double, ax: Double, ay: Double, az: Double,
        bx: Double, by: Double, bz: Double, radius: Float, face: Int, mode: Int
    ): Int
    @JvmStatic external fun triangle_selector_triangles(ptr: Long, state: Int): FloatArray
    @JvmStatic external fun triangle_selector_contour(ptr: Long): FloatArray
    /**
     * The saved states get their own handle, which triangle_splitting_data_release frees
     * separately from the selector.
     */
    @JvmStatic external fun triangle_selector_serialize(ptr: Long): Long
    @JvmStatic external fun triangle_selector_deserialize(ptr: Long, data: Long)
    @JvmStatic external fun triangle_selector_apply(ptr: Long, model: Long, i: Int, type: Int)
    @JvmStatic external fun triangle_splitting_data_release(data: Long)

    // Slicing, 3MF export and FTPS upload (stubs/libslic3r/slice.c, export_3mf.c, ftps.c)
    @JvmStatic external fun slice(model: Long, config: String, path: String, listener: SliceListener?): Long
    @JvmStatic external fun gcode_result_name(ptr: Long): String
    @JvmStatic external fun gcode_result_times(ptr: Long): FloatArray
    @JvmStatic external fun gcode_result_layers(ptr: Long): FloatArray
    @JvmStatic external fun gcode_result_release(ptr: Long)
    /** Every move, 8 floats each (GLModel.MOVE_FLOATS): x, y, z, width, height, role, layer, extrude. */
    @JvmStatic external fun gcode_result_moves(ptr: Long): FloatArray
    @JvmStatic external fun model_export_3mf(model: Long, config: String, path: String)
    @Throws(java.io.IOException::class)
    @JvmStatic external fun ftps_upload(
        host: String, port: Int, user: String, password: String, localPath: String, remoteDir: String, name: String
    )

    // Shader programs (stubs/libslic3r/gl_shader.c) and PNG encoding (png.c)
    @JvmStatic external fun shader_init_from_texts(name: String, fs: String, vs: String): Long
    @JvmStatic external fun shader_get_id(ptr: Long): Int
    @JvmStatic external fun shader_start_using(ptr: Long)
    @JvmStatic external fun shader_stop_using(ptr: Long)
    @JvmStatic external fun shader_get_uniform_location(ptr: Long, name: String): Int
    @JvmStatic external fun shader_get_attrib_location(ptr: Long, name: String): Int
    @JvmStatic external fun shader_release(ptr: Long)
    @JvmStatic external fun libpng_encode(rgba: ByteArray, width: Int, height: Int): ByteArray
}
