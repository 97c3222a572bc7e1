/*
 * Builds a shader program in native code from fragment and vertex source text and keeps the
 * returned handle, which the use, location lookup and release calls pass back to native code. The
 * setUniform methods go through Platform.gl instead, and look up the uniform's location by name on
 * every call. Double matrices are first narrowed to float in a per-thread scratch array.
 * loadGLShaderProgram reads both sources from bundled resources, blocking the caller.
 */
package ru.quamevan.miratra.slic3r

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.runBlocking
import miratra.composeapp.generated.resources.Res
import org.jetbrains.compose.resources.ExperimentalResourceApi
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.ui.PlatformThreadLocal

class GLShaderProgram(val name: String, fs: String, vs: String) {
    /**
     * Native handle made once at construction; the use, lookup and release methods all pass it
     * back to native code.
     */
    internal val pointer: Long = Native.shader_init_from_texts(name, fs, vs)

    val id: Int
        get() = Native.shader_get_id(pointer)

    fun startUsing() {
        Native.shader_start_using(pointer)
    }

    fun stopUsing() {
        Native.shader_stop_using(pointer)
    }

    fun getUniformLocation(name: String): Int {
        return Native.shader_get_uniform_location(pointer, name)
    }

    fun getAttribLocation(name: String): Int {
        return Native.shader_get_attrib_location(pointer, name)
    }

    fun setUniform(name: String, value: Boolean) {
        // The setter uploads an int, so true is sent as 1 and false as 0.
        Platform.gl.uniform1i(getUniformLocation(name), if (value) 1 else 0)
    }

    fun setUniform(name: String, value: Float) {
        Platform.gl.uniform1f(getUniformLocation(name), value)
    }

    fun setUniform2f(name: String, x: Float, y: Float) {
        Platform.gl.uniform2f(getUniformLocation(name), x, y)
    }

    fun setUniform3f(name: String, x: Float, y: Float, z: Float) {
        Platform.gl.uniform3f(getUniformLocation(name), x, y, z)
    }

    fun setUniform4f(name: String, x: Float, y: Float, z: Float, w: Float) {
        Platform.gl.uniform4f(getUniformLocation(name), x, y, z, w)
    }

    fun setUniformColor(name: String, color: Color) {
        // Components go in red, green, blue, alpha order, so the vec4 receives RGBA.
        setUniform4f(name, color.red, color.green, color.blue, color.alpha)
    }

    fun setUniform3fv(name: String, value: FloatArray) {
        Platform.gl.uniform3fv(getUniformLocation(name), value)
    }

    fun setUniform4fv(name: String, value: FloatArray) {
        Platform.gl.uniform4fv(getUniformLocation(name), value)
    }

    fun setUniformMatrix3dv(name: String, value: DoubleArray) {
        require(value.size == 9) { "Matrix should be exactly 9 elements" }
        // Reuses a per-thread buffer to avoid allocating on every call
        val matrix = float9Buffer.get()
        // Each double is narrowed to float, losing precision beyond float range.
        for (i in value.indices) {
            matrix[i] = value[i].toFloat()
        }
        // The scratch array stays owned by this thread and is overwritten by its next matrix call.
        setUniformMatrix3fv(name, matrix)
    }

    fun setUniformMatrix3fv(name: String, value: FloatArray) {
        require(value.size == 9) { "Matrix should be exactly 9 elements" }
        // Transpose is false, so the nine values must already be in column-major order.
        Platform.gl.uniformMatrix3fv(getUniformLocation(name), false, value)
    }

    fun setUniformMatrix4dv(name: String, value: DoubleArray) {
        require(value.size == 16) { "Matrix should be exactly 16 elements" }
        // Reuses a per-thread buffer to avoid allocating on every call
        val matrix = float16Buffer.get()
        for (i in value.indices) {
            matrix[i] = value[i].toFloat()
        }
        setUniformMatrix4fv(name, matrix)
    }

    fun setUniformMatrix4fv(name: String, value: FloatArray) {
        require(value.size == 16) { "Matrix should be exactly 16 elements" }
        Platform.gl.uniformMatrix4fv(getUniformLocation(name), false, value)
    }

    fun release() {
        Native.shader_release(pointer)
    }
}

/**
 * Sized exactly 16 and 9, which the require checks rely on to keep the copy loops in bounds.
 */
internal val float16Buffer: PlatformThreadLocal<FloatArray> = PlatformThreadLocal<FloatArray> { FloatArray(16) }
internal val float9Buffer: PlatformThreadLocal<FloatArray> = PlatformThreadLocal<FloatArray> { FloatArray(9) }

/**
 * For name "basic" this reads files/shaders/basic.fs and files/shaders/basic.vs, blocking until
 * both are read.
 */
@OptIn(ExperimentalResourceApi::class)
fun loadGLShaderProgram(name: String): GLShaderProgram = GLShaderProgram(
    name,
    runBlocking { Res.readBytes("files/shaders/${name}.fs").decodeToString() },
    runBlocking { Res.readBytes("files/shaders/${name}.vs").decodeToString() },
)
