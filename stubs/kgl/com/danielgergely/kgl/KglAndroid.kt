// Stand-in for the kgl library's Android binding: forwards to android.opengl.GLES30.
package com.danielgergely.kgl

import android.opengl.GLES30

object KglAndroid : Kgl {
    override fun clearColor(r: Float, g: Float, b: Float, a: Float) = GLES30.glClearColor(r, g, b, a)
}
