/*
 * Adds Kgl extensions that forward straight to the same-named GLES10 calls.
 */
package ru.quamevan.miratra.ui

import android.opengl.GLES10

import com.danielgergely.kgl.Kgl

fun Kgl.lineWidth(width: Float) {
    GLES10.glLineWidth(width)
}

fun Kgl.depthMask(flag: Boolean) {
    GLES10.glDepthMask(flag)
}

fun Kgl.frontFace(mode: Int) {
    GLES10.glFrontFace(mode)
}
