/*
 * Hosts GL and runtime-shader drawing in Compose, and renders a delegate offscreen into pixel
 * bytes. The GL canvas embeds a view that renders only on request. Each composition compares an
 * update counter with the last rendered value and asks for a frame when they differ. Surface
 * callbacks reset that stored value so a fresh or resized surface redraws. Pointer events and
 * theme changes go to whichever delegate was created last. The offscreen path builds a temporary
 * EGL context and framebuffer, runs the delegate's create, resize, render and destroy steps once,
 * and returns top-down RGBA rows that the bitmap helper can wrap.
 */
package ru.quamevan.miratra.ui

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RuntimeShader
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.opengl.GLES30
import android.opengl.GLSurfaceView
import android.os.Build

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.CoroutineDispatcher

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

@Composable
fun GLCanvas(
	glDelegateFactory: (dispatcher: CoroutineDispatcher) -> GLDelegate,
	updateCounter: Int,
	modifier: Modifier = Modifier,
	translationX: Float = 0f,
	translationY: Float = 0f
) {
	Box(modifier) {
		// Holds the counter value last rendered; starting at -1 makes the first update pass
		// request a frame unless the counter is itself -1.
		val lastUpdate = remember { mutableIntStateOf(-1) }
		val theme = getTheme()
		val lastDelegate = remember { mutableStateOf<GLDelegate?>(null) }
		val activeViews = remember { mutableListOf<GLSurfaceView>() }
		// The GL view is recreated whenever the theme changes
		key(theme) {
			AndroidView(
				factory = { context ->
					GLCanvasView(
						context,
						glDelegateFactory,
						lastDelegate,
						activeViews,
						updateCounter,
						lastUpdate
					).apply {
						// Requests an OpenGL ES 3 context to match the GLES30 calls made in the
						// renderer.
						setEGLContextClientVersion(3)
						setRenderer(object : GLSurfaceView.Renderer {
							override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
								// Queued onto the GL thread, this marks the content stale once the
								// surface exists.
								queueEvent {
									lastUpdate.intValue = updateCounter - 1
								}
							}

							override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
								// The delegate is created once per surface lifetime:
								// surfaceDestroyed clears the flag, so a new surface calls
								// onCreate again, while plain resizes only reach onSizeChanged.
								if (!this@apply.initialized) {
									this@apply.glDelegate.onCreate()
									this@apply.initialized = true
								}

								GLES30.glViewport(0, 0, width, height)
								this@apply.glDelegate.onSizeChanged(IntSize(width, height))
								lastUpdate.intValue = updateCounter - 1
							}

							override fun onDrawFrame(gl: GL10) {
								// Frames requested before the first onSurfaceChanged are skipped,
								// since the delegate has not been created yet.
								if (!this@apply.initialized) {
									return
								}

								this@apply.glDelegate.render()
								GLES30.glFlush()
								// glFinish blocks until every command of this frame has completed.
								GLES30.glFinish()
							}
						})
						// Frames are drawn only when requestRender is called, which the update
						// block below does.
						renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
						this.translationX = translationX
						this.translationY = translationY
					}
				},
				modifier = Modifier.fillMaxSize(),
				update = {
					it.translationX = translationX
					it.translationY = translationY
					if (lastUpdate.intValue != updateCounter) {
						// With counter 7 and stored value 6, one frame is requested and 7 is
						// stored; later passes with 7 do nothing until the counter changes or a
						// callback resets the stored value.
						it.requestRender()
						lastUpdate.intValue = updateCounter
					}
				}
			)
		}

		val configuration = LocalViewConfiguration.current
		val view = LocalView.current
		// pointerInput(Unit) never restarts its loop, so it reads translation through these
		// states, refreshed on every composition, instead of capturing the parameters once.
		val eventTranslationX = remember { mutableFloatStateOf(translationX) }
		val eventTranslationY = remember { mutableFloatStateOf(translationY) }
		eventTranslationX.floatValue = translationX
		eventTranslationY.floatValue = translationY
		val canvasSize = remember { mutableStateOf(IntSize.Zero) }
		//Touch event handler
		Box(Modifier
			.fillMaxSize()
			.onSizeChanged { canvasSize.value = it }
			.pointerInput(Unit) {
				awaitPointerEventScope {
					while (true) {
						val event = awaitPointerEvent()
						val translation = Offset(
							eventTranslationX.floatValue,
							eventTranslationY.floatValue
						)
						// Events reach only the most recently created delegate and are dropped
						// while none exists.
						lastDelegate.value?.onTouchEvent(
							view,
							configuration,
							canvasSize.value,
							PointerEventWrapper(
								event,
								translation
							)
						)
					}
				}
			})

		// Reruns on each theme change and passes the new theme to whichever delegate lastDelegate
		// holds at that moment.
		LaunchedEffect(theme) {
			lastDelegate.value?.onThemeChanged(theme)
		}
	}
}

/**
 * Reverses the row order of a packed pixel buffer, because GL reads rows bottom-up. With height 3,
 * source row 0 lands in row 2 and row 2 in row 0, and bytes within a row stay as they are.
 */
private fun flipY(src: ByteArray, width: Int, height: Int, bytesPerPixel: Int = 4): ByteArray {
	val rowSize = width * bytesPerPixel
	val dst = ByteArray(src.size)
	for (y in 0 until height) {
		val srcOffset = y * rowSize
		val dstOffset = (height - 1 - y) * rowSize
		System.arraycopy(src, srcOffset, dst, dstOffset, rowSize)
	}
	return dst
}

/**
 * Renders one frame of the delegate on the calling thread without any view. It returns
 * width*height*4 RGBA bytes with the top row first, so 100×50 gives 20000 bytes.
 */
fun renderOffscreen(
	delegate: GLDelegate,
	width: Int,
	height: Int
): ByteArray {
	val eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
	val version = IntArray(2)
	if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
		throw IllegalStateException("Failed to initialize EGL")
	}
	val configAttribs = intArrayOf(
		EGL14.EGL_RED_SIZE, 8,
		EGL14.EGL_GREEN_SIZE, 8,
		EGL14.EGL_BLUE_SIZE, 8,
		EGL14.EGL_ALPHA_SIZE, 8,
		EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
		EGL14.EGL_NONE
	)

	val configs = arrayOfNulls<android.opengl.EGLConfig>(1)
	val numConfigs = IntArray(1)
	if (!EGL14.eglChooseConfig(
			eglDisplay,
			configAttribs,
			0,
			configs,
			0,
			1,
			numConfigs,
			0
		) || numConfigs[0] == 0
	) {
		throw IllegalStateException("Failed to choose EGL config")
	}
	// eglChooseConfig reported at least one match, so the first slot is filled.
	val config = configs[0]!!

	val contextAttribs = intArrayOf(
		EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
		EGL14.EGL_NONE
	)
	val eglContext = EGL14.eglCreateContext(
		eglDisplay,
		config,
		EGL14.EGL_NO_CONTEXT,
		contextAttribs,
		0
	)

	if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) throw IllegalStateException(
		"Failed to create EGL context"
	)

	val pbufferAttribs = intArrayOf(
		EGL14.EGL_WIDTH, width,
		EGL14.EGL_HEIGHT, height,
		EGL14.EGL_NONE
	)

	// The pbuffer only gives the context a surface to be current on; drawing goes to the
	// framebuffer built below.
	val eglSurface = EGL14.eglCreatePbufferSurface(
		eglDisplay, config, pbufferAttribs, 0
	)

	if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
		throw IllegalStateException("Failed to create EGL surface")
	}
	if (!EGL14.eglMakeCurrent(
			eglDisplay,
			eglSurface,
			eglSurface,
			eglContext
		)
	) {
		throw IllegalStateException("Failed to make current EGL")
	}

	val needBytes = width * height * 4

	val result = ByteArray(needBytes)

	try {
		GLES30.glViewport(0, 0, width, height)

		val texture = IntArray(1)
		GLES30.glGenTextures(1, texture, 0)
		GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texture[0])
		GLES30.glTexParameteri(
			GLES30.GL_TEXTURE_2D,
			GLES30.GL_TEXTURE_MIN_FILTER,
			GLES30.GL_LINEAR
		)
		GLES30.glTexParameteri(
			GLES30.GL_TEXTURE_2D,
			GLES30.GL_TEXTURE_MAG_FILTER,
			GLES30.GL_LINEAR
		)

		// Passing null allocates the texture storage without uploading any pixels.
		GLES30.glTexImage2D(
			GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA,
			width, height, 0,
			GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null
		)

		val fbo = IntArray(1)
		GLES30.glGenFramebuffers(1, fbo, 0)
		GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, fbo[0])
		GLES30.glFramebufferTexture2D(
			GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0,
			GLES30.GL_TEXTURE_2D, texture[0], 0
		)

		// Adds a 24-bit depth buffer sized like the colour texture.
		val depthRb = IntArray(1)
		GLES20.glGenRenderbuffers(1, depthRb, 0)
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthRb[0])
		GLES20.glRenderbufferStorage(
			GLES20.GL_RENDERBUFFER, GLES30.GL_DEPTH_COMPONENT24,
			width, height
		)
		GLES20.glFramebufferRenderbuffer(
			GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
			GLES20.GL_RENDERBUFFER, depthRb[0]
		)

		val status = GLES30.glCheckFramebufferStatus(GLES30.GL_FRAMEBUFFER)
		if (status != GLES30.GL_FRAMEBUFFER_COMPLETE) {
			throw RuntimeException("Framebuffer not complete: $status")
		}

		// The delegate runs its whole lifecycle against this framebuffer; onDestroy runs in
		// finally even if rendering or readback throws.
		delegate.onCreate()
		delegate.onSizeChanged(IntSize(width, height))
		delegate.render()
		// Rendering must be complete before the pixels are read back.
		GLES30.glFinish()

		val buffer = ByteBuffer.allocateDirect(needBytes).order(ByteOrder.nativeOrder())
		GLES30.glReadPixels(
			0, 0, width, height, GLES30.GL_RGBA,
			GLES30.GL_UNSIGNED_BYTE, buffer
		)
		buffer.position(0)
		// Copies the whole direct buffer into result starting at index 0.
		buffer[result]

		GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0)
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0)

		GLES30.glDeleteFramebuffers(1, fbo, 0)
		GLES20.glDeleteRenderbuffers(1, depthRb, 0)
		GLES30.glDeleteTextures(1, texture, 0)
	} finally {
		delegate.onDestroy()
		// Releasing the context from this thread before destroying the surface and context leaves
		// the thread with no current EGL context.
		EGL14.eglMakeCurrent(
			eglDisplay,
			EGL14.EGL_NO_SURFACE,
			EGL14.EGL_NO_SURFACE,
			EGL14.EGL_NO_CONTEXT
		)
		EGL14.eglDestroySurface(eglDisplay, eglSurface)
		EGL14.eglDestroyContext(eglDisplay, eglContext)
		EGL14.eglTerminate(eglDisplay)
	}

	// Converts GL's bottom-up rows into top-down order for image use.
	return flipY(result, width, height)
}

/**
 * RuntimeShader exists only from API 33, so this must be checked before SKSLCanvas is used.
 */
val isSKSLSupported: Boolean
	get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

@Composable
fun SKSLCanvas(
	skslDelegateFactory: () -> SKSLDelegate,
	updateCounter: Int,
	modifier: Modifier = Modifier
) {
	// The delegate, shader and paint are created once per composition slot; the shader source is
	// compiled a single time, and after that only uniforms change.
	val delegate = remember {
		skslDelegateFactory()
	}
	val shader = remember {
		RuntimeShader(delegate.shader())
	}
	val paint = remember { Paint().apply { setShader(shader) } }
	val lastUpdate = remember { mutableIntStateOf(-1) }
	val canvasSize = remember { mutableStateOf(IntSize.Zero) }
	val scope = remember {
		// Each setter writes straight into the remembered shader, which the paint draws with.
		object : SKSLUniformsScope {
			override fun getSize(): Size = canvasSize.value.toSize()

			override fun uniform(
				name: String,
				value: Float
			) {
				shader.setFloatUniform(name, value)
			}

			override fun uniform(
				name: String,
				value: Color
			) {
				// Colours are passed as four floats in red, green, blue, alpha order.
				shader.setFloatUniform(name, value.red, value.green, value.blue, value.alpha)
			}

			override fun uniform(
				name: String,
				x: Float,
				y: Float
			) {
				shader.setFloatUniform(name, x, y)
			}

		}
	}
	Canvas(modifier.onSizeChanged {
		canvasSize.value = it
		// Lowering the stored value forces a mismatch, so uniforms including the new size are
		// pushed again. With counter 5 and stored 5, a resize leaves 4, and the next draw reruns
		// the uniforms and stores 5.
		lastUpdate.intValue--
	}) {
		// Uniforms are pushed only when the counter changed; otherwise the shader keeps the values
		// set earlier.
		if (lastUpdate.intValue != updateCounter) {
			with(delegate) { scope.uniforms() }

			lastUpdate.intValue = updateCounter
		}
		drawContext.canvas.nativeCanvas.apply {
			val nativeCanvas = this
			val width = size.width
			val height = size.height

			val saveCount = nativeCanvas.save()
			// drawPaint fills the whole clip, so clipping to the canvas size keeps the shader
			// inside this composable; the restore runs even if drawing throws.
			nativeCanvas.clipRect(0f, 0f, width, height)
			try {
				nativeCanvas.drawPaint(paint)
			} finally {
				nativeCanvas.restoreToCount(saveCount)
			}
		}
	}
}

/**
 * Wraps raw bytes in an ARGB_8888 bitmap without converting them, so data needs at least
 * width*height*4 bytes. The returned closer recycles the bitmap, so the image must not be drawn
 * after it is closed.
 */
fun bytesToImageBitmap(
	data: ByteArray,
	width: Int,
	height: Int
): Pair<ImageBitmap, AutoCloseable> {
	val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
	bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data))
	return bitmap.asImageBitmap() to AutoCloseable {
		bitmap.recycle()
	}
}
