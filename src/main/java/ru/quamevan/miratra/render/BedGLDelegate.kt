/*
 * Draws a 3D printer bed scene with OpenGL and turns pointer input into camera motion, object
 * selection, long-press dragging, flattening and surface painting. onCreate loads shaders and
 * models and starts coroutines that follow preferences and state.eventFlow. render is then called
 * once per frame: it rebuilds the projection, draws a background gradient, the bed, and then
 * either the objects or the g-code viewer. onTouchEvent changes the camera and BedState and emits
 * events that the collector applies later. Both paths raise state.updateCounter after visible
 * changes, and onDestroy releases all GL resources and cancels the scope.
 */
package ru.quamevan.miratra.render

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.isShiftPressed
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AtomicReference

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

import kotlin.time.Clock

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.di.CameraControlMode
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.GLModel
import ru.quamevan.miratra.slic3r.GLShaderProgram
import ru.quamevan.miratra.slic3r.Model
import ru.quamevan.miratra.slic3r.loadGLShaderProgram
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLDelegate
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.HapticType
import ru.quamevan.miratra.ui.PaintMode
import ru.quamevan.miratra.ui.PaintOrientationMode
import ru.quamevan.miratra.ui.PointerEventWrapper
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.ui.depthMask
import ru.quamevan.miratra.ui.frontFace
import ru.quamevan.miratra.ui.lineWidth
import ru.quamevan.miratra.ui.performHapticFeedback
import ru.quamevan.miratra.utils.DoubleMatrix
import ru.quamevan.miratra.utils.Plane
import ru.quamevan.miratra.utils.Slic3rUtils
import ru.quamevan.miratra.utils.Vec3d
import ru.quamevan.miratra.utils.aabbInFrustum
import ru.quamevan.miratra.utils.extractFrustumPlanes
import ru.quamevan.miratra.utils.runSimpleSpring
import ru.quamevan.miratra.utils.toDegrees

/**
 * The lateinit GL fields exist only between onCreate and onDestroy, and render returns early until
 * initialized is set. The double arrays below are scratch matrices that are overwritten on every
 * use.
 */
class BedGLDelegate(val dispatcher: CoroutineDispatcher, val state: BedState, var theme: BeamTheme, var density: Density, val snackbars: SnackbarsHostState) : GLDelegate {
	private lateinit var scope: CoroutineScope
	/**
	 * Meshes keyed by object index in state.model. They are created lazily by initGLModel or
	 * drawModel, and trimmed when the object count shrinks.
	 */
	private val glModels = mutableMapOf<Int, GLModel>()
	/**
	 * One bounding-box model shared by every selected object drawn in a frame. It is
	 * re-initialised per object in drawModel, and resetGlModels discards it.
	 */
	private var selectionModel: GLModel? = null
	/**
	 * Candidate planes for the flatten tool, all belonging to the object at flattenIndex.
	 */
	private val flattenPlanes = arrayListOf<GLModel>()
	private lateinit var backgroundShader: GLShaderProgram
	private val camera: Camera
		get() = state.camera
	lateinit var bed3d: Bed3D
	private lateinit var backgroundModel: GLModel
	private lateinit var gouraudLightShader: GLShaderProgram
	private lateinit var flatShader: GLShaderProgram

	/**
	 * Six frustum planes, refreshed each frame from projection times view. drawModel uses them to
	 * skip objects whose exact bounding box is out of view.
	 */
	private val planes = List(6) { Plane() }
	/**
	 * Filled by updateProjection and passed along with this delegate to every raycaster call, so
	 * it must hold the current projection before a raycast.
	 */
	val projectionMatrix = DoubleArray(16)
	private val modelMatrix = DoubleArray(16)
	private val worldMatrix = DoubleArray(16)
	private val normalMatrix = DoubleArray(9)
	private val outModelMatrix = DoubleArray(16)

	/**
	 * Viewport size in GL pixels. Pointer positions are rescaled from screenSize into this range
	 * before raycasting.
	 */
	var viewportWidth: Int = 0
		private set
	var viewportHeight: Int = 0
		private set

	private var flattenIndex: Int = 0
	/**
	 * Fade level of the flatten planes, from 0 to 1. While it is above zero the planes keep
	 * drawing, even after showFlatten turns off.
	 */
	private var flattenAlpha: Float = 0.0f

	/**
	 * Inertial camera motion started on release. It is cancelled by a new press or by any non-zero
	 * scroll.
	 */
	private var flingJob: Job? = null
	private val velocityTracker = VelocityTracker()

	/**
	 * Compose state, so UI can observe it. It turns true only at the end of onCreate, after every
	 * lateinit field has been assigned.
	 */
	var initialized by mutableStateOf(false)
		private set

	/**
	 * Paint overlay meshes, filled by the paint triangle selector's initRender. Invalidate
	 * replaces them with new empty models.
	 */
	private lateinit var paintContour: GLModel
	private lateinit var paintEnforcers: GLModel
	private lateinit var paintBlockers: GLModel
	private lateinit var paintSeedFills: List<GLModel>
	private lateinit var mmShader: GLShaderProgram

	/**
	 * Requires a non-null state.model. Objects that are not selected get their hover and selection
	 * animations reset to zero; the selected one keeps its progress, so its highlight does not
	 * restart. When flatten is shown for the selected object, its planes are rebuilt as well.
	 */
	private fun initGLModel(idx: Int) {
		val model = state.model!!
		val glModel = glModels.getOrPut(idx) { GLModel() }

		glModel.reset()
		glModel.initFrom(model, idx)
		if (idx != state.selectedObject) {
			glModel.hoverProgress = 0.0f
			glModel.selectionProgress = 0.0f
			glModel.isHovering = false
		}

		if (state.showFlatten && idx == state.selectedObject) {
			flattenIndex = idx
			initFlattenPlanes(idx)
		}
	}

	private fun initFlattenPlanes(idx: Int) {
		val model = state.model!!
		// Release comes first because clear only drops the references, not the GL buffers.
		flattenPlanes.forEach { it.release() }
		flattenPlanes.clear()
		flattenPlanes.addAll(model.createFlattenPlanes(idx))
	}

	internal fun invalidateGlModel(idx: Int) {
		initGLModel(idx)
	}

	/**
	 * With no model loaded this returns at once and leaves existing meshes untouched. The shared
	 * selection box is released and is recreated on the next frame that draws a selected object.
	 */
	fun resetGlModels() {
		val model = state.model ?: return
		for (i in 0 until model.getObjectsCount()) {
			initGLModel(i)
		}
		selectionModel?.release()
		selectionModel = null
	}

	override fun onThemeChanged(theme: BeamTheme) {
		this.theme = theme
		// Bumped so that the next frame uses the new theme colours.
		state.updateCounter++
	}

	/**
	 * Order matters here: shaders, models and bed3d are assigned before the collectors start and
	 * before initialized is set, so render never touches an unassigned lateinit field.
	 */
	override fun onCreate() {
		backgroundShader = loadGLShaderProgram("background")
		gouraudLightShader = loadGLShaderProgram("gouraud_light")
		flatShader = loadGLShaderProgram("flat")
		mmShader = loadGLShaderProgram("mm_contour")
		backgroundModel = GLModel().apply {
			initBackgroundTriangles()
		}

		paintContour = GLModel()
		paintEnforcers = GLModel()
		paintBlockers = GLModel()
		paintSeedFills = List(3) { GLModel() }

		bed3d = Bed3D(state.bed, theme, density)
		// The preference collectors run on Main and only copy values into fields that render and
		// onTouchEvent read.
		scope = CoroutineScope(Dispatchers.Main)
		scope.launch {
			prefs.orthoProjectionFlow.collect { orthoProjection = it }
		}
		scope.launch {
			prefs.cameraInertiaFlow.collect { scrollInertia = it }
		}
		scope.launch {
			prefs.cameraControlModeFlow.collect { mCameraMode = it }
		}
		scope.launch {
			prefs.useExtruderColorsFlow.collect { useExtruderColors = it }
		}
		scope.launch {
			prefs.showMouseSettingsFlow.collect { showMouseSettings = it }
		}
		// Model and GL changes requested through state.eventFlow are applied here, on the supplied
		// dispatcher, one event at a time.
		scope.launch(dispatcher) {
			state.eventFlow.collect { event ->
				when (event) {
					is GLEvent.Invalidate -> {
						// Once flatten planes are released, drawModel rebuilds them when they are
						// needed again. The new paint models are refilled by initRender before the
						// next paint overlay is drawn.
						flattenPlanes.forEach { it.release() }
						flattenPlanes.clear()
						paintContour.release()
						paintContour = GLModel()
						paintEnforcers.release()
						paintEnforcers = GLModel()
						paintBlockers.release()
						paintBlockers = GLModel()
						paintSeedFills.forEach { it.release() }
						paintSeedFills = List(3) { GLModel() }
					}
					is GLEvent.InvalidateGLModels -> {
						// Objects past the new count (deleted ones) lose their GL models.
						val count = state.model?.getObjectsCount() ?: 0
						glModels.keys.filter { it >= count }.forEach { glModels.remove(it)?.release() }
						// The rebuild goes through state.model. An InvalidateGLModel event whose
						// index is outside the current object count (including when no model is
						// loaded) is ignored.
						resetGlModels()
					}
					is GLEvent.InvalidateGLModel -> if (event.i in 0 until (state.model?.getObjectsCount() ?: 0)) invalidateGlModel(event.i)
					is GLEvent.BedConfiguredEvent -> configure()
					is GLEvent.UpdateViewerRange -> gcodeViewer?.updateLayersRange(event.range)
					is GLEvent.UpdateViewerRoles -> gcodeViewer?.updateRoles(event.roles)
					is GLEvent.ResetSelectionTransform -> state.selectedTransform.reset()
					is GLEvent.TranslateModel -> state.translateObject(event.i, event)
					is GLEvent.RotateModel -> state.rotateObject(event.i, event)
					is GLEvent.ScaleModel -> state.scaleObject(event.i, event)
					// NaN leaves an axis as it is.
					is GLEvent.ApplySelectionTranslate -> state.selectedTransform.translation.apply(event.x, event.y, event.z)
					is GLEvent.ApplySelectionRotate -> state.selectedTransform.rotation.apply(event.x, event.y, event.z)
					is GLEvent.ApplySelectionScale -> state.selectedTransform.scale.apply(event.x, event.y, event.z)
				}
				// Runs after every branch, including those that only change transform state, so
				// each handled event marks the state as changed.
				state.updateCounter++
			}
		}
		state.attachedGlCount++
		initialized = true
	}

	/**
	 * Only the size is stored here; the projection is recomputed at the start of each frame.
	 */
	override fun onSizeChanged(size: IntSize) {
		viewportWidth = size.width
		viewportHeight = size.height
	}

	/**
	 * Per-frame order: projection, lazy bed configuration, animation time step, clear, background
	 * with depth test off, then bed and content with depth test on.
	 */
	override fun render() {
		if (!initialized) return
		val gl = Platform.gl
		updateProjection()
		if (!bed3d.configured && state.bed.isValid)
			configure()

		val draw = Clock.System.now()
		// The gap is clamped to 0..16 ms, so a 2 s pause still advances animations by only 16 ms.
		// At 75 ms per full fade, a fade then takes at least 5 frames (5 × 16 = 80).
		val dt = (draw - lastDraw).inWholeMilliseconds.coerceIn(0L..16L)
		lastDraw = Clock.System.now()

		// GL_CULL_FACE, GL_BACK
		gl.enable(2884)
		gl.cullFace(1029)

		// GL_DEPTH_TEST, GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT
		gl.enable(2929)
		gl.clear(16640)
		// The gradient is drawn without depth testing, so it writes no depth and everything drawn
		// after it appears in front.
		gl.disable(2929)
		backgroundShader.startUsing()
		backgroundShader.setUniformColor("top_color", theme.backgroundTop)
		backgroundShader.setUniformColor("bottom_color", theme.backgroundBottom)
		backgroundModel.render(backgroundShader)
		backgroundShader.stopUsing()

		gl.enable(2929)
		val viewModelMatrix = camera.getViewModelMatrix()
		DoubleMatrix.setIdentityM(worldMatrix)
		// worldMatrix = projection × view, used only to extract the frustum planes. drawModel
		// reuses the array as scratch.
		DoubleMatrix.multiplyMM(worldMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0)
		extractFrustumPlanes(worldMatrix, planes)
		if (state.bed.isValid) {
			// In orthographic mode the test uses the camera's forward direction; in perspective
			// mode it uses the direction from the camera to the bed.
			val forward = if (orthoProjection) camera.dirForward.z > 0.0 else camera.dirToBed.z > 0.0
			bed3d.render(forward, viewModelMatrix, projectionMatrix, 1.0f / camera.zoom)
		}

		// The viewer is created on first use with the current layer range. Leaving viewer mode
		// releases it, so it is built again next time.
		if (state.isViewerEnabled) {
			val selector = gcodeViewer ?: run {
				val viewer = GCodeViewerSelector(state, theme, snackbars)
				viewer.updateLayersRange(state.viewerLayersRange)
				gcodeViewer = viewer
				viewer
			}

			// GL_BLEND
			state.model?.takeIf { !selector.isInitialized() }?.let { model ->
				gl.enable(3042)
				// Until the viewer reports that it is initialised, the model is drawn blended at
				// alpha 0.5 beneath it.
				drawModel(dt, model, viewModelMatrix, 0.5f)
				gl.disable(3042)
			}

			// An identity model matrix gives the viewer the plain view matrix.
			DoubleMatrix.setIdentityM(modelMatrix)
			DoubleMatrix.multiplyMM(outModelMatrix, 0, viewModelMatrix, 0, modelMatrix, 0)
			selector.render(outModelMatrix, projectionMatrix)
		} else {
			gcodeViewer?.release()
			gcodeViewer = null

			state.model?.let {
				drawModel(dt, it, viewModelMatrix)
			}
		}
		gl.disable(2929)
		gl.disable(2884)
	}

	private var lastDraw = Clock.System.now()

	/**
	 * For each object: skip unselected objects in paint mode, cull by frustum, build the matrices,
	 * advance the hover and selection fades, draw, then draw the selection box, flatten planes and
	 * paint overlays where they apply.
	 */
	private fun drawModel(dt: Long, model: Model, viewModelMatrix: DoubleArray, alpha: Float = 1.0f) {
		val gl = Platform.gl
		val count = model.getObjectsCount()
		for (i in 0 until count) {
			val selected = i == state.selectedObject
			if (state.isInPaintMode && !selected) continue
			// These bounds are also used below for the scale-z lift of the selected object.
			model.getBoundingBoxExact(i, renderTempVecMin, renderTempVecMax)
			if (aabbInFrustum(renderTempVecMin, renderTempVecMax, planes)) {
				gouraudLightShader.startUsing()
				val leftHanded = model.isLeftHanded(i)
				// GL_CW
				if (leftHanded)
					gl.frontFace(2304)
				gouraudLightShader.setUniform("emission_factor", 0.05f)
				DoubleMatrix.setIdentityM(modelMatrix)
				DoubleMatrix.setIdentityM(worldMatrix)
				
				// The resulting chain is T(selection) · T(object) · T(lift) · Rx · Ry · Rz · S ·
				// T(−object), so rotation and scale pivot about the object's translation point.
				if (selected) {
					val transform = state.selectedTransform
					val position = transform.translation
					val rotation = transform.rotation
					val scale = transform.scale
					
					DoubleMatrix.translateM(modelMatrix, 0, position.x, position.y, position.z)
					model.getTranslation(i, renderTempVec)
					DoubleMatrix.translateM(modelMatrix, 0, renderTempVec.x, renderTempVec.y, renderTempVec.z)
					if (scale.z != 1.0) {
						// The lift is half the height change: a height of 20 with scale.z 1.5
						// gives 20 × 0.5 / 2 = 5.
						DoubleMatrix.translateM(modelMatrix, 0, 0.0, 0.0, (renderTempVecMax.z - renderTempVecMin.z) * (scale.z - 1.0) / 2.0f)
					}
					
					DoubleMatrix.rotateM(modelMatrix, 0, toDegrees(rotation.x), 1.0, 0.0, 0.0)
					DoubleMatrix.rotateM(modelMatrix, 0, toDegrees(rotation.y), 0.0, 1.0, 0.0)
					DoubleMatrix.rotateM(modelMatrix, 0, toDegrees(rotation.z), 0.0, 0.0, 1.0)
					DoubleMatrix.scaleM(modelMatrix, 0, scale.x, scale.y, scale.z)
					DoubleMatrix.translateM(modelMatrix, 0, -renderTempVec.x, -renderTempVec.y, -renderTempVec.z)
				}
				DoubleMatrix.multiplyMM(
					outModelMatrix,
					0,
					viewModelMatrix,
					0,
					modelMatrix,
					0
				)
				gouraudLightShader.setUniformMatrix4dv("view_model_matrix", outModelMatrix)
				gouraudLightShader.setUniformMatrix4dv("projection_matrix", projectionMatrix)

				// worldMatrix was reset to identity above. The frame's projection × view value it
				// held before was only needed for the frustum planes, which are already extracted.
				Slic3rUtils.calcViewNormalMatrix(outModelMatrix, worldMatrix, normalMatrix)

				gouraudLightShader.setUniformMatrix3dv("view_normal_matrix", normalMatrix)
				gouraudLightShader.setUniform("volume_mirrored", leftHanded)

				// Covers objects drawn before any invalidate event has built their mesh.
				val glModel = glModels.getOrPut(i) {
					val glModel = GLModel()
					glModels[i] = glModel
					initGLModel(i)
					glModel
				}

				// In paint mode the selection box fades out, but the selected object keeps its
				// hover colour because isHovering includes selected.
				val isSelected = selected && !state.isInPaintMode
				val isHovering = glModel.isHovering || selected
				// With more than one extruder, the object's extruder index (negative values
				// clamped to 0) picks an extruder colour or a filament colour, depending on the
				// preference, and falls back to accent when that entry is null.
				val colorNeeded = if (state.bed.extrudersCount > 1) {
					val ext = max(0, model.getExtruder(i))
					(if (useExtruderColors) {
						state.bed.extruderColors[ext]
					} else {
						state.bed.filamentColors[ext]
					} ?: theme.accent)
				} else theme.accent

				// Each fade moves dt/75 per frame toward its target, for example 16/75 ≈ 0.21. The
				// counter bump keeps frames coming until the fade reaches 0 or 1.
				if (isHovering && glModel.hoverProgress < 1.0f) {
					glModel.hoverProgress = (glModel.hoverProgress + dt / 75.0f).coerceAtMost(1.0f)
					state.updateCounter++
				} else if (!isHovering && glModel.hoverProgress > 0.0f) {
					glModel.hoverProgress = (glModel.hoverProgress - dt / 75.0f).coerceAtLeast(0.0f)
					state.updateCounter++
				}

				if (isSelected && glModel.selectionProgress < 1.0f) {
					glModel.selectionProgress = (glModel.selectionProgress + dt / 75.0f).coerceAtMost(1.0f)
					state.updateCounter++
				} else if (!isSelected && glModel.selectionProgress > 0.0f) {
					glModel.selectionProgress = (glModel.selectionProgress - dt / 75.0f).coerceAtLeast(0.0f)
					state.updateCounter++
				}

				// Alpha is forced last, so the translucent preview under the viewer still applies
				// while hovering.
				glModel.color = lerp(colorNeeded, theme.modelHoverColor, glModel.hoverProgress).copy(alpha = alpha)

				glModel.render(gouraudLightShader)
				gouraudLightShader.stopUsing()

				// GL_CCW
				if (leftHanded)
					gl.frontFace(2305)

				// This block runs while selectionProgress is above zero, including during the
				// fade-out after deselection; blending makes that fade visible.
				if (glModel.selectionProgress > 0.0f) {
					gl.enable(3042)

					gl.lineWidth(with(density) { 1.5.dp.toPx() })
					flatShader.startUsing()
					flatShader.setUniformMatrix4dv("view_model_matrix", outModelMatrix)
					flatShader.setUniformMatrix4dv("projection_matrix", projectionMatrix)

					(selectionModel ?: GLModel().also { selectionModel = it }).apply {
						initBoundingBox(model, i)
						color = theme.modelHoverColor.copy(alpha = glModel.selectionProgress)
					}.render(flatShader)

					if (state.showFlatten || flattenAlpha > 0.0f) {
						// While flatten is shown, it follows the object being drawn. After it is
						// hidden, the planes fade out at the last index.
						if (state.showFlatten)
							flattenIndex = i

						if (flattenPlanes.isEmpty()) {
							initFlattenPlanes(flattenIndex)
						}

						if (state.showFlatten && flattenAlpha < 1.0f) {
							flattenAlpha = (flattenAlpha + dt / 75.0f).coerceAtMost(1.0f)
							state.updateCounter++
						} else if (!state.showFlatten && flattenAlpha > 0.0f) {
							flattenAlpha = (flattenAlpha - dt / 75.0f).coerceAtLeast(0.0f)
							state.updateCounter++
						}

						flatShader.setUniformMatrix4dv("view_model_matrix", outModelMatrix)
						flatShader.setUniformMatrix4dv("projection_matrix", projectionMatrix)
						flattenPlanes.forEach { model ->
							model.color = theme.modelHoverColor.let { it.copy(alpha = flattenAlpha * it.alpha * 0.75f) }
							model.render(flatShader)
						}
					}

					gl.disable(3042)
					flatShader.stopUsing()
				}

				if (selected && state.isInPaintMode) {
					state.paintTriangleSelector?.let { ts ->
						val contourValid = !ts.needUpdateData && paintContour.isInitialized()
						// The overlays are rebuilt when the selector flags new data or the contour
						// model is not initialised, for example after Invalidate replaced it.
						if (!contourValid) {
							ts.initRender(paintContour, paintEnforcers, paintBlockers, paintSeedFills)
						}

						// The overlays reuse the object's matrices and are depth-tested against
						// it, but do not write depth; writes are turned back on after the contour.
						gl.depthMask(false)
						gouraudLightShader.startUsing()

						gouraudLightShader.setUniform("emission_factor", 0.05f)
						gouraudLightShader.setUniformMatrix4dv("view_model_matrix", outModelMatrix)
						gouraudLightShader.setUniformMatrix4dv("projection_matrix", projectionMatrix)

						Slic3rUtils.calcViewNormalMatrix(outModelMatrix, worldMatrix, normalMatrix)

						gouraudLightShader.setUniformMatrix3dv("view_normal_matrix", normalMatrix)

						paintEnforcers.color = theme.paintColors.enforce
						paintEnforcers.render(gouraudLightShader)
						paintBlockers.color = theme.paintColors.block
						paintBlockers.render(gouraudLightShader)
						// Seed fill 1 uses the enforce colour, 2 the block colour, and any other
						// index the hover colour.
						paintSeedFills.forEachIndexed { idx, model ->
							model.color = when (idx) {
								1 -> theme.paintColors.enforce
								2 -> theme.paintColors.block
								else -> theme.modelHoverColor
							}
							model.render(gouraudLightShader)
						}

						gouraudLightShader.stopUsing()

						mmShader.startUsing()
						mmShader.setUniform("offset", 0.00001f)
						mmShader.setUniformMatrix4dv("view_model_matrix", outModelMatrix)
						mmShader.setUniformMatrix4dv("projection_matrix", projectionMatrix)
						paintContour.render(mmShader)
						mmShader.stopUsing()

						gl.depthMask(true)
					}
				}
			}
		}
	}

	val renderTempVec = Vec3d(0.0, 0.0, 0.0)
	val renderTempVecMin = Vec3d(0.0, 0.0, 0.0)
	val renderTempVecMax = Vec3d(0.0, 0.0, 0.0)

	/**
	 * Until the bed is valid and the viewport has a positive size, the previous matrix stays in
	 * place. far = max(200, bed diagonal + camera distance).
	 */
	private fun updateProjection() {
		if (!state.bed.isValid) return
		if (viewportWidth <= 0 || viewportHeight <= 0) return

		val aspect = viewportWidth.toDouble() / viewportHeight

		val zoomFactor = 1.0f / camera.zoom
		val sizes = state.bed.volumeMax - state.bed.volumeMin
		val dist = abs((camera.position - camera.origin).getLength())
		val far = max(200.0, sizes.getLength() + dist)

		if (orthoProjection) {
			// The half extent is widened along the longer screen axis. For a 220×220 bed at zoom
			// 1, half = 120: a 1000×500 viewport gives x ±240 and y ±120, while a 500×1000
			// viewport gives x ±120 and y ±240.
			val half = (10.0f + max(sizes.x, sizes.y) / 2.0f) * zoomFactor
			DoubleMatrix.orthoM(
				projectionMatrix, 0,
				-half * aspect.coerceAtLeast(1.0),
				half * aspect.coerceAtLeast(1.0),
				-half * if (aspect < 1.0) 1.0 / aspect else 1.0,
				half * if (aspect < 1.0) 1.0 / aspect else 1.0,
				10.0,
				far
			)
		} else {
			// The first argument is 60/zoom, divided by the aspect ratio in landscape; for example
			// 1000×500 at zoom 1 gives 30.
			DoubleMatrix.perspectiveM(
				projectionMatrix, 0,
				60.0f * zoomFactor * if (viewportWidth > viewportHeight) 1 / aspect else 1.0,
				aspect,
				10.0,
				far
			)
		}
	}

	internal fun configure() {
		bed3d.configure()
		// The bump makes the next frame draw the configured bed.
		state.updateCounter++
	}

	/**
	 * initialized is cleared first, so render stops before anything is released. scope.cancel also
	 * stops the event collector, the fling and any pending long click.
	 */
	override fun onDestroy() {
		initialized = false
		state.attachedGlCount--
		gouraudLightShader.release()
		backgroundShader.release()
		flatShader.release()
		mmShader.release()
		backgroundModel.release()
		selectionModel?.release()
		selectionModel = null
		gcodeViewer?.release()
		gcodeViewer = null
		bed3d.release()
		glModels.forEach { (_, v) -> v.release() }
		glModels.clear()
		flattenPlanes.forEach { it.release() }
		flattenPlanes.clear()
		paintContour.release()
		paintEnforcers.release()
		paintBlockers.release()
		paintSeedFills.forEach { it.release() }
		scope.cancel()
	}

	/**
	 * Needs at least two changes. For points (0,0) and (30,40) it stores the centre (15,20) and
	 * the length 50.
	 */
	private fun calcStartFocus(changes: List<PointerInputChange>) {
		lastPosition = (changes[0].position + changes[1].position) / 2f
		val span = changes[0].position - changes[1].position
		lastLength = sqrt(span.x * span.x + span.y * span.y)
	}

	/**
	 * Scratch list that each raycast call refills; results are read straight after that call.
	 */
	val raycastHits = arrayListOf<GLModel.HitResult>()

	/**
	 * Returns the index of the object whose nearest hit is closest to the camera, or -1. Objects
	 * without a built mesh are skipped. Positions are scaled into the viewport: x 540 on a
	 * 1080-wide screen with a 2160-wide viewport becomes 1080.
	 */
	private fun raycastObjectIndex(screenSize: IntSize, position: Offset): Int {
		val model = state.model ?: return -1
		val objCount = model.getObjectsCount()
		var minObjIndex = -1
		var minDistance = Double.MAX_VALUE
		for (i in 0 until objCount) {
			val objRaycastModel = glModels[i] ?: continue
			objRaycastModel.raycaster.raycast(
				this,
				raycastHits,
				position.x / screenSize.width * viewportWidth,
				position.y / screenSize.height * viewportHeight,
				orthoProjection
			)
			val closestHit = raycastHits.minByOrNull {
				it.position.distance(camera.position)
			} ?: continue

			val distance = closestHit.position.distance(camera.position)
			if (distance < minDistance) {
				minObjIndex = i
				minDistance = distance
			}
		}

		return minObjIndex
	}

	private var mCameraMode = CameraControlMode.RotateMove
	/**
	 * Paint mode forces RotateMove, whatever the preference says.
	 */
	private val cameraMode
		get() = if (state.isInPaintMode) CameraControlMode.RotateMove else mCameraMode
	private var cameraSensitivity = Platform.cameraDefaultSensitivity
	var onePointerGesture = false
	var twoPointerGesture = false
	var fromTwoPointers = false
	internal var gcodeViewer: GCodeViewerSelector? = null
	internal var useExtruderColors = false
	private var scrollInertia = false
	var lastPosition = Offset.Zero
	internal var orthoProjection = true
	var lastLength = 0f
	var paintGesture = false
	var firstPosition = Offset.Zero

	var longClickGesture = false
	var longClick: Job? = null

	val longClickHitResults = arrayListOf<GLModel.HitResult>()
	val longClickOffset = Vec3d(0.0, 0.0, 0.0)
	val gestureTempVec = Vec3d(0.0, 0.0, 0.0)

	internal var showMouseSettings = false

	val paintOffsets = mutableListOf<Offset>()

	/**
	 * Locks a paint stroke to the x (Vertical) or the y (Horizontal) of the point where it
	 * started.
	 */
	private fun transformPaintEvent(pos: Offset): Offset {
		return when (state.paintOrientationMode) {
			PaintOrientationMode.Unlocked -> pos
			PaintOrientationMode.Vertical -> pos.copy(x = firstPosition.x)
			PaintOrientationMode.Horizontal -> pos.copy(y = firstPosition.y)
		}
	}

	/**
	 * Handles scroll first, then ignores events with more than two pressed pointers. The rest is
	 * split into press, release and move handling.
	 */
	override fun onTouchEvent(view: Any?, config: ViewConfiguration, screenSize: IntSize, event: PointerEventWrapper) {
		if (event.type == PointerEventType.Scroll) {
			val scroll = event.changes[0].scrollDelta
			if (!showMouseSettings) {
				// Scrolling implies a mouse, so its settings become available
				scope.launch {
					prefs.showMouseSettings = true
				}
			}
			if (scroll != Offset.Zero) {
				flingJob?.cancel()
				flingJob = null
			}
			// RotateMove scrolls by moving the camera; the other mode rotates. Both use twice the
			// sensitivity.
			if (cameraMode == CameraControlMode.RotateMove) {
				camera.move(scroll * 2f * cameraSensitivity)
			} else {
				camera.rotateAround(scroll * 2f * cameraSensitivity)
			}
			state.updateCounter++
			return
		}

		val touched = event.changes.filter { it.pressed }
		val pointerCount = touched.size

		// Three or more fingers cancel any pending long press and do nothing else.
		if (pointerCount > 2) {
			longClick?.cancel()
			longClickGesture = false
			return
		}

		if (event.type == PointerEventType.Press) {
			touched.firstOrNull()?.let {
				velocityTracker.resetTracking()
				flingJob?.cancel()
				flingJob = null

				// A second finger switches to pinch/pan tracking, starting from the current centre
				// and span.
				if (pointerCount == 2) {
					longClick?.cancel()
					longClickGesture = false
					calcStartFocus(touched)
					fromTwoPointers = true
					return
				}

				firstPosition = it.position
				lastPosition = it.position
				// A long press is armed only when the press hits the already selected object,
				// outside viewer and paint modes.
				if (!state.isViewerEnabled && !state.isInPaintMode) {
					val objIndex = raycastObjectIndex(screenSize, lastPosition)
					val hitSelectedObject = objIndex == state.selectedObject && objIndex != -1

					if (hitSelectedObject) {
						// After 300 ms the bed is raycast. The offset between the hit and the
						// object's translation is stored, so a drag keeps the point where it was
						// grabbed.
						longClick = scope.launch {
							delay(300L)
							bed3d.raycaster.raycast(
								this@BedGLDelegate, longClickHitResults,
								lastPosition.x / screenSize.width * viewportWidth,
								lastPosition.y / screenSize.height * viewportHeight,
								orthoProjection
							)

							if (longClickHitResults.isNotEmpty()) {
								performHapticFeedback(view, HapticType.LongPress)

								longClickGesture = true
								val hitResult = longClickHitResults[0]
								state.model?.getTranslation(state.selectedObject, gestureTempVec)
								longClickOffset.x = hitResult.position.x - gestureTempVec.x
								longClickOffset.y = hitResult.position.y - gestureTempVec.y
							}
						}
					}
				}
			}
		} else if (event.type == PointerEventType.Release) {
			// Finishing a long-press drag commits the selection's x and y with z 0, then
			// invalidates. The events are emitted from a coroutine, so the collector applies them
			// later.
			longClick?.cancel()
			if (longClickGesture) {
				longClickGesture = false
				state.run {
					val translateEvent = GLEvent.TranslateModel(
						state.selectedObject,
						state.selectedTransform.translation.x,
						state.selectedTransform.translation.y,
						0.0
					)
					scope.launch {
						eventFlow.emit(translateEvent)
						eventFlow.emit(GLEvent.Invalidate)
					}
				}

				fromTwoPointers = false
				twoPointerGesture = false
				return
			}

			// A gesture that started with two fingers ends only once every finger is up, and never
			// counts as a tap.
			if (fromTwoPointers && pointerCount == 0) {
				fromTwoPointers = false
				twoPointerGesture = false
				return
			}

			// A lift with no drag is a tap that selects objects or applies flatten.
			if (pointerCount == 0) {
				if (!onePointerGesture && !state.isViewerEnabled && !state.isInPaintMode) {
					val objIndex = raycastObjectIndex(screenSize, lastPosition)
					// When flatten is shown and the tap hits the selected object or empty space,
					// the flatten plane nearest the camera is chosen.
					if (state.showFlatten && (objIndex == state.selectedObject || objIndex == -1)) {
						var hitIndex = -1
						var minDistance = Double.MAX_VALUE
						flattenPlanes.forEachIndexed { index, model ->
							model.raycaster.raycast(
								this,
								raycastHits,
								lastPosition.x / screenSize.width * viewportWidth,
								lastPosition.y / screenSize.height * viewportHeight,
								orthoProjection
							)

							if (raycastHits.isNotEmpty()) {
								val distance = raycastHits.minOf { it.position.distance(camera.position) }
								if (distance < minDistance) {
									minDistance = distance
									hitIndex = index
								}
							}
						}

						if (hitIndex != -1) {
							val flattenModel = flattenPlanes[hitIndex]
							val model = state.model!!
							// Rotates the object onto the chosen plane, drops it onto the bed,
							// rebuilds its mesh, discards the planes and deselects.
							model.flattenRotate(state.selectedObject, flattenModel)
							model.ensureOnBed(state.selectedObject)
							invalidateGlModel(state.selectedObject)
							flattenPlanes.forEach { it.release() }
							flattenPlanes.clear()
							scope.launch {
								state.setSelObject(-1)
							}
						}
					}

					val updateNeeded = objIndex != state.selectedObject || objIndex != -1

					// Tapping the selected object deselects it. Tapping another object selects it, and
					// tapping empty space gives -1. Decided now, before the flatten's deselect runs.
					val newSelection = if (objIndex == state.selectedObject) -1 else objIndex
					scope.launch {
						state.setSelObject(newSelection)
					}

					if (updateNeeded) {
						state.updateCounter++
					}
				}

				// A finished paint stroke pushes a snapshot onto the undo stack.
				if (onePointerGesture && paintGesture) {
					state.paintTriangleSelector?.let {
						state.paintUndoStack.push(it.serialize())
					}
				}

				onePointerGesture = false
				paintGesture = false
				firstPosition = Offset.Zero

				// Small velocities are ignored: |x| ≤ 250 and |y| ≤ 500 become 0, and y is scaled
				// by 0.75.
				velocityTracker.calculateVelocity().let { (x0, y0) ->
					val x = if (abs(x0) <= 250.0f) 0.0f else x0
					val y = if (abs(y0) <= 500.0f) 0.0f else y0 * 0.75f

					// For x velocity 1000 at density 2 this gives −1000 / 30 × 2 / 5 ≈ −13.3,
					// times the default sensitivity.
					val diff = -Offset(x, y) / 30.0f * density.density / 5.0f * Platform.cameraDefaultSensitivity

					if (diff != Offset.Zero) {
						if (scrollInertia) {
							flingJob = scope.launch {
								var prev = Offset.Zero
								val limitedX = AtomicReference(false)
								val limitedY = AtomicReference(false)
								// Each frame applies only the step new − prev, so the steps add up
								// to diff × f at the spring's current value.
								runSimpleSpring(0.0f, 1.0f, 500.0f) { f ->
									val new = diff * f
									val frameDiff = new - prev
									prev = new
									// Uses the same rotate/move choice as a one-finger drag
									// without modifiers.
									if (cameraMode == CameraControlMode.RotateMove) {
										camera.rotateAround(frameDiff.let { (x, y) ->
											Offset(x / config.touchSlop, y / config.touchSlop)
										} * cameraSensitivity, limitedX, limitedY)
									} else {
										camera.move(frameDiff.let { (x, y) ->
											Offset(x / config.touchSlop, y / config.touchSlop)
										} * cameraSensitivity)
									}
									state.updateCounter++
								}

								flingJob = null
							}
						}
					}
				}
			}
		} else if (event.type == PointerEventType.Move) {
			var unmovedStart = false
			// On the first two-finger move only the gesture flag is set. Camera changes start from
			// the next move, measured against the centre and span saved at press time.
			if (pointerCount >= 2) {
				val center = Offset((touched[0].position.x + touched[1].position.x) / 2f, (touched[0].position.y + touched[1].position.y) / 2f)

				val span = touched[0].position - touched[1].position
				val length = sqrt(span.x * span.x + span.y * span.y)
				val delta = lastPosition - center

				if (!twoPointerGesture) {
					unmovedStart = true
					twoPointerGesture = true
					state.updateCounter++
				}

				if (twoPointerGesture) {
					val zoomChange = length - lastLength
					val absZoomChange = abs(zoomChange)
					val mdist = sqrt(delta.x * delta.x + delta.y * delta.y) * 2.5f
					// lastLength advances only when the span changes by at least a quarter of the
					// density, so smaller changes accumulate until they reach that size.
					val zoomed = absZoomChange >= density.density * 0.25f

					if (zoomed)
						lastLength = length

					if (!unmovedStart) {
						// It counts as a pinch when the span change beats 2.5× the centre travel,
						// or when the centre barely moved. At density 2: a centre shift of 1 px
						// gives mdist 2.5, so a span change of 3 px zooms.
						if ((absZoomChange > mdist) || (mdist <= density.density * .5f)) {
							if (zoomed) {
								camera.zoom(zoomChange / config.touchSlop * cameraSensitivity)
							}
						} else {
							// Two-finger pan has the opposite mapping to a one-finger drag:
							// MoveRotate rotates, and otherwise the camera moves.
							if (cameraMode == CameraControlMode.MoveRotate) {
								camera.rotateAround(delta.let { (x, y) ->
									Offset(x / config.touchSlop, y / config.touchSlop)
								} * cameraSensitivity)
							} else {
								camera.move(delta.let { (x, y) ->
									Offset(x / config.touchSlop, y / config.touchSlop)
								} * cameraSensitivity)
							}
						}
					}
					lastPosition = center
					state.updateCounter++
					return
				}
			} else if (!fromTwoPointers) {
				// Until a drag starts, lastPosition stays at the press point, so delta measures
				// total travel from there.
				val changed = touched.find { it.pressed }
				if (changed != null) {
					val delta = lastPosition - changed.position
					var unmovedChange = false

					if (!onePointerGesture) {
						val mdist = sqrt(delta.x * delta.x + delta.y * delta.y)
						// Travel reaching touchSlop starts the gesture. That move only marks the
						// start; the motion is applied from the next move.
						unmovedChange = mdist >= config.touchSlop

						if (unmovedChange) {
							// A paint stroke starts only if the first moved point hits the
							// selected object. A baseline snapshot is pushed when the undo stack
							// is empty.
							if (state.isInPaintMode) {
								val objModel = glModels[state.selectedObject]
								if (objModel != null) {
									objModel.raycaster.raycast(
										this,
										raycastHits,
										changed.position.x / screenSize.width * viewportWidth,
										changed.position.y / screenSize.height * viewportHeight,
										orthoProjection
									)
									
									if (raycastHits.isNotEmpty()) {
										paintGesture = true
										val sel = state.paintTriangleSelector
										if (state.selectedObject != -1 && sel != null) {
											if (state.paintUndoStack.isEmpty) {
												state.paintUndoStack.push(sel.serialize())
											}
										}
									}
								}
							}

							onePointerGesture = true
							// Dragging cancels any pending long press.
							longClick?.cancel()
						}
					}

					if (onePointerGesture) {
						if (!unmovedChange) {
							if (paintGesture) {
								val first = transformPaintEvent(changed.position)
								val last = transformPaintEvent(lastPosition)
								// Fills in points every 1 dp from the current position toward the
								// previous one, so fast strokes leave no gaps. With a 2 px spacing
								// and a distance of 7 px, points land at 0, 2, 4 and 6 px.
								paintOffsets.apply {
									clear()
									add(first)
									val distance = (last - first).getDistance()
									val dst = with(density) { 1.dp.toPx() }
									if (distance >= dst) {
										var position = first
										
										val diff = last - position
										val direction = diff / diff.getDistance()
										while ((last - position).getDistance() >= dst) {
											position += direction * dst
											add(position)
										}
									}
								}
								
								paintOffsets.forEach {
									val objModel = glModels[state.selectedObject]
									if (objModel != null) {
										objModel.raycaster.raycast(
											this,
											raycastHits,
											it.x / screenSize.width * viewportWidth,
											it.y / screenSize.height * viewportHeight,
											orthoProjection
										)
										
										if (raycastHits.isNotEmpty()) {
											val closestHit = raycastHits.minByOrNull { it.position.distance(camera.position) }!!
											val sel = state.paintTriangleSelector
											if (state.selectedObject != -1 && sel != null) {
												// The secondary button forces Block and shift forces
												// Erase; the secondary button wins when both are
												// pressed.
												val mode = 
													if (event.buttons.isSecondaryPressed) PaintMode.Block 
													else if (event.keyboardModifiers.isShiftPressed) PaintMode.Erase 
													else state.paintMode
												
												val pos = closestHit.position
												// The radius is converted from dp to pixels, and the
												// hit face is passed along with the camera position.
												sel.select(
													camera.position, pos, pos, 
													with(density) { state.paintRadius.dp.toPx() }, closestHit.face, 
													mode
												)
												state.updateCounter++
											}
										}
									}
								}
							} else if (longClickGesture) {
								state.model?.getTranslation(state.selectedObject, gestureTempVec)
								bed3d.raycaster.raycast(
									this,
									longClickHitResults,
									changed.position.x / screenSize.width * viewportWidth,
									changed.position.y / screenSize.height * viewportHeight,
									orthoProjection
								)

								if (longClickHitResults.isNotEmpty()) {
									val hit = longClickHitResults[0]
									
									scope.launch {
										state.eventFlow.emit(
											GLEvent.ApplySelectionTranslate(
												hit.position.x - gestureTempVec.x - longClickOffset.x,
												hit.position.y - gestureTempVec.y - longClickOffset.y
											)
										)
										
										state.eventFlow.emit(GLEvent.Invalidate)
									}
								}
							} else {
								// The secondary button or shift swaps the mode's default:
								// RotateMove rotates unless one of them is held.
								val rotate =
									(cameraMode == CameraControlMode.RotateMove)
								val realRotate =
									rotate != (event.buttons.isSecondaryPressed || event.keyboardModifiers.isShiftPressed)

								if (realRotate) {
									camera.rotateAround(delta.let { (x, y) ->
										Offset(x / config.touchSlop, y / config.touchSlop)
									} * cameraSensitivity)
								} else {
									camera.move(delta.let { (x, y) ->
										Offset(x / config.touchSlop, y / config.touchSlop)
									} * cameraSensitivity)

								}
								// Only camera drags are tracked, so a release flings only after
								// one; the tracker is reset on every press.
								velocityTracker.addPointerInputChange(changed)
								state.updateCounter++
							}
						}
						// Updated only once the gesture has started, so the next delta is the
						// movement since this event.
						lastPosition = changed.position
					}
				}
			}
		}
	}
}

/**
 * Writes each non-NaN argument into the matching component of the same Vec3d, so holders of
 * state.selectedTransform see the change in place.
 */
private fun Vec3d.apply(x: Double, y: Double, z: Double) {
	if (!x.isNaN()) this.x = x
	if (!y.isNaN()) this.y = y
	if (!z.isNaN()) this.z = z
}
