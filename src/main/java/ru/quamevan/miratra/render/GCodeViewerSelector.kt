/*
 * Chooses between two G-code preview renderers by a preference read from a flow, and drives
 * loading, filtering and drawing for whichever one is active. In the model path, geometry is built
 * on a background dispatcher from the processor result and a JSON-encoded config of layer range,
 * roles and a size cap, with a loading snackbar shown while it runs; render draws the model with a
 * lit shader once it reports initialized. In the viewer path, a GCodeViewer is created lazily,
 * given theme colors and fed range and role changes directly. Flags shared between frames and
 * background jobs stop a second build from starting while one runs and schedule rebuilds, and
 * state.updateCounter is bumped to ask for a redraw. release frees the GL resources and cancels
 * the scope, so it belongs at the end.
 */
package ru.quamevan.miratra.render

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import org.jetbrains.compose.resources.getString

import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.ExtrusionRole
import ru.quamevan.miratra.slic3r.GCodeProcessorResult
import ru.quamevan.miratra.slic3r.GCodeViewer
import ru.quamevan.miratra.slic3r.GLModel
import ru.quamevan.miratra.slic3r.GLShaderProgram
import ru.quamevan.miratra.slic3r.loadGLShaderProgram
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.utils.DoubleMatrix
import ru.quamevan.miratra.utils.IO_COMPAT
import ru.quamevan.miratra.utils.Slic3rUtils

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.sliceBakingPreview
import miratra.composeapp.generated.resources.sliceBakingSizeReached

@OptIn(ExperimentalUuidApi::class)
class GCodeViewerSelector(
    val state: BedState,
    private val theme: BeamTheme,
    val snackbars: SnackbarsHostState
) {
    /**
     * Runs on the main dispatcher; it hosts the preference collector and launches the background
     * builds, and release cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Stays true until the preference flow emits; every public method branches on it.
     */
    private var useCasserole: Boolean = true

    /**
     * The model drawn in the model path; a background rebuild may replace it with a new instance.
     */
    private var gcodeModel: GLModel? = null
    // A model that a rebuild replaced, released by the next frame on the GL thread.
    private var replacedModel: GLModel? = null
    /**
     * Created lazily by load or render, and only in the viewer path.
     */
    private var gcodeViewer: GCodeViewer? = null

    /**
     * Set by range and role updates; in the model path render reads it to start a rebuild.
     */
    private var layersDirty = false

    private val gouraudViewerShader: GLShaderProgram = loadGLShaderProgram("gouraud_light_viewer")
    /**
     * Holds four floats (RGBA) per extrusion role; for example, role index 2 occupies slots 8 to
     * 11. Uploaded as the palette uniform on every drawn frame.
     */
    private val viewerPalette = FloatArray(ExtrusionRole.EXTRUSION_ROLES_COUNT * 4)
    /**
     * Reset to identity before each draw; it is combined with the view matrix to derive
     * normalMatrix, the 3x3 normal matrix.
     */
    private val modelMatrix = DoubleArray(16)
    private val normalMatrix = DoubleArray(9)

    /**
     * True while a background build runs; load and render both check it before starting another.
     */
    private var preparingModel = false
    /**
     * Set when a build returns code 1 and cleared on code 0. While set, a dirty rebuild reuses the
     * existing model instead of allocating a second one.
     */
    private var limitReached = false
    /**
     * Never cleared, so the size warning is shown at most once per instance.
     */
    private var wasSizeError = false

    init {
        scope.launch {
            // Each emission switches the backend and bumps the counter so the next frame draws
            // with the chosen path.
            prefs.casserolePreviewFlow.collect {
                useCasserole = it
                state.updateCounter++
            }
        }

        // Runs once per extrusion role, copying the theme's color channels into the flat palette.
        for (i in 0 until viewerPalette.size / 4) {
            val color = theme.gcodeViewerColors.get(i)
            val off = i * 4
            viewerPalette[off] = color.red
            viewerPalette[off + 1] = color.green
            viewerPalette[off + 2] = color.blue
            viewerPalette[off + 3] = color.alpha
        }
    }

    /**
     * Reports readiness of the selected backend; false while that backend has not been created.
     */
    fun isInitialized(): Boolean {
        if (useCasserole) {
            return gcodeModel?.isInitialized() ?: false
        }

        return gcodeViewer?.isInitialized() ?: false
    }

    /**
     * In the model path, a call that arrives while a build is running is ignored, so that result
     * is not loaded. In the viewer path, the viewer is created if needed and loaded synchronously.
     */
    fun load(result: GCodeProcessorResult) {
        if (useCasserole) {
            if (!preparingModel) {
                preparingModel = true
                val model = gcodeModel ?: GLModel().also { gcodeModel = it }
                model.reset()
                scope.launch(Dispatchers.IO_COMPAT) {
                    val id = Uuid.random().toString()
                    // The snackbar is pushed on the snackbar host's context; the random tag lets
                    // popWait remove exactly this one later.
                    withContext(snackbars.coroutineContext) {
                        snackbars.pushWait(
                            Snackbar(
                                Res.string.sliceBakingPreview,
                                SnackbarType.Loading,
                                tag = id
                            )
                        )
                    }

                    val json = MiraTra.koin.get<Json>()
                    val config = CasseroleConfig(
                        state.viewerLayersRange,
                        state.viewerRoles.value,
                        maxGeometrySize = Platform.maxHeapSize / 3
                    )
                    // The returned code is interpreted by processCasseroleErrorCode: 0 means
                    // success and 1 means the size limit was hit.
                    val errorCode = model.initFrom(result, json.encodeToString(config))
                    processCasseroleErrorCode(errorCode)
                    withContext(snackbars.coroutineContext) {
                        snackbars.popWait(id)
                    }
                    // Requests a redraw now that the build has finished.
                    state.updateCounter++
                    preparingModel = false
                }
            }
        } else {
            val viewer = gcodeViewer ?: GCodeViewer().apply {
                initGL()
                setThemeColors(theme)
                gcodeViewer = this
            }
            viewer.load(result)
        }
    }

    /**
     * Codes other than 0 and 1 leave both flags unchanged.
     */
    private fun processCasseroleErrorCode(errorCode: Int) {
        when (errorCode) {
            0 -> {
                limitReached = false
            }

            1 -> {
                limitReached = true
                if (!wasSizeError) {
                    wasSizeError = true
                    // Launched on the snackbar host's context because this method is called from
                    // the background build.
                    scope.launch(snackbars.coroutineContext) {
                        snackbars.pushWait(
                            Snackbar(
                                getString(
                                    Res.string.sliceBakingSizeReached,
                                    Platform.maxHeapSize / 3 / 1024L / 1024L
                                ),
                                SnackbarType.Warning
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The viewer takes the range at once. The model path only marks itself dirty, and the rebuild
     * reads state.viewerLayersRange rather than this argument.
     */
    fun updateLayersRange(range: ViewerRange) {
        gcodeViewer?.setLayersViewRange(range.from, range.to)

        layersDirty = true
    }

    /**
     * The viewer offers only a toggle, so only roles whose current visibility differs from the
     * wanted set are flipped.
     */
    fun updateRoles(roles: ViewerRoles) {
        gcodeViewer?.let { viewer ->
            roles.toRoles().apply {
                for (role in ExtrusionRole.entries) {
                    val enabled = viewer.isExtrusionRoleVisible(role)
                    val shouldBeEnabled = role in this
                    if (enabled != shouldBeEnabled) {
                        viewer.toggleExtrusionRoleVisible(role)
                    }
                }
            }
        }
        layersDirty = true
    }

    fun render(viewMatrix: DoubleArray, projectionMatrix: DoubleArray) {
        // Nothing is drawn until a processor result exists.
        if (state.gcodeResult != null) {
            if (useCasserole) {
                // Snapshot the flag; it is cleared only when a rebuild starts, so a range or role
                // change that arrives during a rebuild sets it again and triggers one more pass.
                val layersDirty = layersDirty

                // A model replaced by the last rebuild is freed here, on the render thread, before
                // any draw.
                replacedModel?.release()
                replacedModel = null

                gouraudViewerShader.startUsing()
                val model = gcodeModel ?: GLModel().also { gcodeModel = it }

                // A build starts when the model has no geometry yet or a range or role change is
                // pending, and only if no build is running.
                if (!preparingModel && (!model.isInitialized() || layersDirty)) {
                    preparingModel = true
                    // Cleared on this thread before the launch, so changes that arrive during the
                    // build mark the model dirty again.
                    this.layersDirty = false
                    scope.launch(Dispatchers.IO_COMPAT) {
                        val id = Uuid.random().toString()
                        withContext(snackbars.coroutineContext) {
                            snackbars.pushWait(
                                Snackbar(
                                    Res.string.sliceBakingPreview,
                                    SnackbarType.Loading,
                                    tag = id
                                )
                            )
                        }
                        val json = MiraTra.koin.get<Json>()
                        val config = CasseroleConfig(
                            state.viewerLayersRange,
                            state.viewerRoles.value,
                            maxGeometrySize = Platform.maxHeapSize / 3
                        )
                        val jsonConfig = json.encodeToString(config)
                        // Dirty layers are rebuilt into a fresh model, unless the size limit was already hit
                        if (!layersDirty || limitReached) {
                            if (layersDirty && limitReached) {
                                model.reset()
                                // Requests a redraw while the reset model is empty.
                                state.updateCounter++
                                val errorCode =
                                    model.initFrom(
                                        state.gcodeResult!!,
                                        jsonConfig
                                    )
                                processCasseroleErrorCode(errorCode)
                            } else {
                                val errorCode =
                                    model.initFrom(state.gcodeResult!!, jsonConfig)
                                processCasseroleErrorCode(errorCode)
                            }
                        } else {
                            // The new geometry is built into a separate model so the old one stays
                            // drawable until the swap. It is released only after gcodeModel points
                            // at the replacement, by the next frame, where no draw uses it.
                            val newModel = GLModel()
                            val errorCode = newModel.initFrom(state.gcodeResult!!, jsonConfig)
                            processCasseroleErrorCode(errorCode)
                            // The swap becomes visible to the next frame, which releases the old
                            // model through replacedModel.
                            gcodeModel = newModel

                            replacedModel = model
                        }
                        withContext(snackbars.coroutineContext) {
                            snackbars.popWait(id)
                        }
                        state.updateCounter++
                        preparingModel = false
                    }
                }

                // While the model is not ready, the shader is still bound and unbound, but nothing
                // is drawn.
                if (model.isInitialized()) {
                    gouraudViewerShader.setUniform("emission_factor", 0.05f)
                    DoubleMatrix.setIdentityM(modelMatrix)
                    gouraudViewerShader.setUniformMatrix4dv("view_model_matrix", viewMatrix)
                    gouraudViewerShader.setUniformMatrix4dv("projection_matrix", projectionMatrix)
                    // Derived from the view matrix and the identity model matrix.
                    Slic3rUtils.calcViewNormalMatrix(viewMatrix, modelMatrix, normalMatrix)
                    gouraudViewerShader.setUniformMatrix3dv("view_normal_matrix", normalMatrix)
                    gouraudViewerShader.setUniform4fv("palette", viewerPalette)
                    model.color = theme.accent
                    model.render(gouraudViewerShader)
                }

                gouraudViewerShader.stopUsing()
            } else {
                // Unlike load, render also loads state.gcodeResult into a newly created viewer, so
                // the viewer path can draw without a prior load call.
                val viewer = gcodeViewer ?: GCodeViewer().apply {
                    initGL()
                    setThemeColors(theme)
                    load(state.gcodeResult!!)

                    gcodeViewer = this
                }
                viewer.render(viewMatrix, projectionMatrix)
            }
        }
    }

    /**
     * Frees the shader and both models, including one that is still waiting to be released, and
     * then cancels the scope, which stops the preference collection.
     */
    fun release() {
        gouraudViewerShader.release()
        gcodeViewer?.release()
        gcodeModel?.release()
        replacedModel?.release()
        scope.cancel()
    }
}
