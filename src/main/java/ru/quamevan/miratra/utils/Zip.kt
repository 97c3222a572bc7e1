/*
 * Wraps a native miniz archive handle, held as a Long, in either writer or reader mode, fixed by
 * the factory that created it. Calling the method for the other mode throws. useWriter and
 * useReader open the handle, run a block on it and close it afterwards.
 */
package ru.quamevan.miratra.utils

import kotlinx.serialization.json.Json
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.slic3r.Native

class Zip private constructor(private val ptr: Long, private val writer: Boolean) {

    /**
     * Only readers list their entries, once at construction, by decoding the native JSON listing
     * with the Json instance from Koin. Writers get an empty list.
     */
    val entries = if (!writer) {
        val json = MiraTra.koin.get<Json>()
        json.decodeFromString<List<MinizEntry>>(Native.miniz_list(ptr))
    } else emptyList()

    /**
     * compression is passed straight to the native writer; -1 is the default when none is given.
     */
    fun write(name: String, content: ByteArray, compression: Int = -1): Boolean {
        if (!writer) throw IllegalArgumentException("Only writer context is allowed.")
        return Native.miniz_write_file(ptr, name, content, compression)
    }

    fun <T> read(name: String, block: (ByteArray) -> T): T {
        if (writer) throw IllegalArgumentException("Only reader context is allowed.")
        return block.invoke(Native.miniz_read_file(ptr, name))
    }

    /**
     * A writer returns the native close result; a reader always returns true.
     */
    fun close() = if (writer) Native.miniz_close_writer(ptr) else {
        Native.miniz_close_reader(ptr)
        true
    }

    companion object {
        fun openWriter(path: String) = Zip(Native.miniz_open_writer(path), true)

        inline fun useWriter(path: String, block: Zip.() -> Unit) {
            openWriter(path).apply {
                // A failing block still closes the writer before its exception goes on.
                try {
                    block(this)
                } catch (e: Throwable) {
                    close()
                    throw e
                }

                // A failed close after a successful block is reported as an exception.
                if (!close()) {
                    throw IllegalArgumentException("Failed to close writer")
                }
            }
        }

        fun openReader(path: String) = Zip(Native.miniz_open_reader(path), false)

        /**
         * finally closes the reader whether the block returns or throws. The result of close is
         * not checked here.
         */
        suspend inline fun <T> useReader(path: String, block: suspend Zip.() -> T): T {
            val zip = openReader(path)
            try {
                return zip.block()
            } finally {
                zip.close()
            }
        }
    }

}
