package ru.quamevan.miratra.ui

import android.opengl.GLSurfaceView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Runs coroutines on the view's GL thread, where its GL context is current.
 */
class AndroidGLDispatcher(private val view: GLSurfaceView) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        view.queueEvent(block)
    }
}
