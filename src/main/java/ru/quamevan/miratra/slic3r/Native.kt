package ru.quamevan.miratra.slic3r

/**
 * The JNI bindings of the native slicing library, loaded by AndroidApp as "slic3r".
 */
object Native {
    @JvmStatic external fun get_print_config_definition(): String

    @JvmStatic external fun miniz_open_writer(path: String): Long
    @JvmStatic external fun miniz_write_file(ptr: Long, name: String, content: ByteArray, compression: Int): Boolean
    @JvmStatic external fun miniz_close_writer(ptr: Long): Boolean
    @JvmStatic external fun miniz_open_reader(path: String): Long
    @JvmStatic external fun miniz_list(ptr: Long): String
    @JvmStatic external fun miniz_read_file(ptr: Long, name: String): ByteArray
    @JvmStatic external fun miniz_close_reader(ptr: Long)
}
