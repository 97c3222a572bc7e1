// Stand-in for the kgl library (com.danielgergely.kgl), which no registry here serves: the OpenGL
// entry points the app calls, with only the members its code uses.
package com.danielgergely.kgl

interface Kgl {
    fun clearColor(r: Float, g: Float, b: Float, a: Float)
}
