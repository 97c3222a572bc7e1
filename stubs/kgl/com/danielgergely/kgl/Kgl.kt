// Stand-in for the kgl library (com.danielgergely.kgl), which no registry here serves: the OpenGL
// entry points the app calls, with only the members its code uses.
package com.danielgergely.kgl

interface Kgl {
    fun clearColor(r: Float, g: Float, b: Float, a: Float)
    fun clear(mask: Int)
    fun enable(cap: Int)
    fun disable(cap: Int)
    fun cullFace(mode: Int)

    fun uniform1i(location: Int, x: Int)
    fun uniform1f(location: Int, x: Float)
    fun uniform2f(location: Int, x: Float, y: Float)
    fun uniform3f(location: Int, x: Float, y: Float, z: Float)
    fun uniform4f(location: Int, x: Float, y: Float, z: Float, w: Float)
    fun uniform3fv(location: Int, value: FloatArray)
    fun uniform4fv(location: Int, value: FloatArray)
    fun uniformMatrix3fv(location: Int, transpose: Boolean, value: FloatArray)
    fun uniformMatrix4fv(location: Int, transpose: Boolean, value: FloatArray)

    fun createBuffer(): Int
    fun deleteBuffer(buffer: Int)
    fun bindBuffer(target: Int, buffer: Int)
    fun bufferData(target: Int, sourceData: java.nio.Buffer, size: Int, usage: Int)
    fun vertexAttribPointer(location: Int, size: Int, type: Int, normalized: Boolean, stride: Int, offset: Int)
    fun enableVertexAttribArray(location: Int)
    fun disableVertexAttribArray(location: Int)
    fun drawArrays(mode: Int, first: Int, count: Int)
}
