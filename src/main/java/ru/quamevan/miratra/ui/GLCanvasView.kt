/*
 * Wraps a GL surface view that builds one delegate from a factory, publishes it to shared state,
 * and lists itself among the attached views. It fades in on attach and destroys its delegate when
 * its surface goes away.
 */
package ru.quamevan.miratra.ui

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.SurfaceHolder
import android.view.animation.PathInterpolator

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineDispatcher

class GLCanvasView(
	context: Context,
	glDelegateFactory: (dispatcher: CoroutineDispatcher) -> GLDelegate,
	private val lastDelegate: MutableState<GLDelegate?>,
	private val activeViews: MutableList<GLSurfaceView>,
	private val updateCounter: Int,
	private val lastUpdate: MutableIntState
) : GLSurfaceView(context) {
	val glDelegate = glDelegateFactory(AndroidGLDispatcher(this))

	var initialized = false

	init {
		// The newest view's delegate becomes the one that forwarded touch and theme events reach.
		lastDelegate.value = glDelegate
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		activeViews.add(this)

		alpha = 0f
		animate().cancel()
		animate()
			.alpha(1f)
			.setDuration(300)
			.setInterpolator(PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f))
			.start()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		activeViews.remove(this)
	}

	override fun surfaceDestroyed(holder: SurfaceHolder) {
		super.surfaceDestroyed(holder)

		initialized = false
		glDelegate.onDestroy()
		// Making the stored counter differ from the counter forces the next update pass to request
		// a redraw.
		lastUpdate.intValue = updateCounter - 1
	}
}
