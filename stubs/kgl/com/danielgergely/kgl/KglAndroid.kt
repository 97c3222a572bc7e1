// Stand-in for the kgl library's Android binding: forwards to android.opengl.GLES30.
package com.danielgergely.kgl

import android.opengl.GLES30

object KglAndroid : Kgl {
    override fun clearColor(r: Float, g: Float, b: Float, a: Float) = GLES30.glClearColor(r, g, b, a)
    override fun clear(mask: Int) = GLES30.glClear(mask)
    override fun enable(cap: Int) = GLES30.glEnable(cap)
    override fun disable(cap: Int) = GLES30.glDisable(cap)
    override fun cullFace(mode: Int) = GLES30.glCullFace(mode)

    override fun uniform1i(location: Int, x: Int) = GLES30.glUniform1i(location, x)
    override fun uniform1f(location: Int, x: Float) = GLES30.glUniform1f(location, x)
    override fun uniform2f(location: Int, x: Float, y: Float) = GLES30.glUniform2f(location, x, y)
    override fun uniform3f(location: Int, x: Float, y: Float, z: Float) = GLES30.glUniform3f(location, x, y, z)
    override fun uniform4f(location: Int, x: Float, y: Float, z: Float, w: Float) = GLES30.glUniform4f(location, x, y, z, w)
    override fun uniform3fv(location: Int, value: FloatArray) = GLES30.glUniform3fv(location, value.size / 3, value, 0)
    override fun uniform4fv(location: Int, value: FloatArray) = GLES30.glUniform4fv(location, value.size / 4, value, 0)
    override fun uniformMatrix3fv(location: Int, transpose: Boolean, value: FloatArray) =
        GLES30.glUniformMatrix3fv(location, value.size / 9, transpose, value, 0)
    override fun uniformMatrix4fv(location: Int, transpose: Boolean, value: FloatArray) =
        GLES30.glUniformMatrix4fv(location, value.size / 16, transpose, value, 0)

    override fun createBuffer(): Int = IntArray(1).also { GLES30.glGenBuffers(1, it, 0) }[0]
    override fun deleteBuffer(buffer: Int) = GLES30.glDeleteBuffers(1, intArrayOf(buffer), 0)
    override fun bindBuffer(target: Int, buffer: Int) = GLES30.glBindBuffer(target, buffer)
    override fun bufferData(target: Int, sourceData: java.nio.Buffer, size: Int, usage: Int) =
        GLES30.glBufferData(target, size, sourceData, usage)
    override fun vertexAttribPointer(location: Int, size: Int, type: Int, normalized: Boolean, stride: Int, offset: Int) =
        GLES30.glVertexAttribPointer(location, size, type, normalized, stride, offset)
    override fun enableVertexAttribArray(location: Int) = GLES30.glEnableVertexAttribArray(location)
    override fun disableVertexAttribArray(location: Int) = GLES30.glDisableVertexAttribArray(location)
    override fun drawArrays(mode: Int, first: Int, count: Int) = GLES30.glDrawArrays(mode, first, count)
}
