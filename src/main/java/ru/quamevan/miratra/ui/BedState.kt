package ru.quamevan.miratra.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.render.Camera
import ru.quamevan.miratra.render.ViewerRange
import ru.quamevan.miratra.render.ViewerRoles
import ru.quamevan.miratra.slic3r.Bed
import ru.quamevan.miratra.slic3r.GCodeProcessorResult
import ru.quamevan.miratra.slic3r.Model
import ru.quamevan.miratra.slic3r.TriangleSelector
import ru.quamevan.miratra.utils.IO_COMPAT

/**
 * Only a different BedState instance notifies readers; reading without a provider throws.
 */
val LocalBedState: ProvidableCompositionLocal<BedState> = compositionLocalOf<BedState>(referentialEqualityPolicy()) {
    error("No bed state")
}

/**
 * What the Bed tab shows and works on, kept across recompositions (MainContent holds one): the
 * bed and the model on it, the camera, the selected object with the transform being previewed,
 * paint, slicing and the G-code preview. The 3D view (BedGLDelegate) listens to eventFlow and
 * redraws when updateCounter changes.
 */
class BedState {
    val bed = Bed()
    /** Made by the first file loaded onto the bed. */
    var model: Model? by mutableStateOf(null)
    val camera = Camera()
    /** Whether the camera was placed over the configured bed. */
    var cameraConfigured = false
    /** The bed is hidden (on phones while the keyboard is open). */
    var hidden by mutableStateOf(false)

    val eventFlow = MutableSharedFlow<GLEvent>(extraBufferCapacity = 64)
    var updateCounter by mutableIntStateOf(0)
    /** The 3D views created on this state. */
    var attachedGlCount by mutableIntStateOf(0)

    /** -1: none. */
    var selectedObject by mutableIntStateOf(-1)
        private set
    /** The change shown on the selected object before it is applied to the model. */
    val selectedTransform = ModelTransform()
    var showFlatten by mutableStateOf(false)

    var paintSupportsMode by mutableStateOf(false)
    var paintSeamMode by mutableStateOf(false)
    var paintFuzzySkinMode by mutableStateOf(false)
    val isInPaintMode: Boolean
        get() = paintSupportsMode || paintSeamMode || paintFuzzySkinMode
    var paintMode by mutableStateOf(PaintMode.Enforce)
    var paintOrientationMode by mutableStateOf(PaintOrientationMode.Unlocked)
    /** The brush radius in dp. */
    var paintRadius by mutableFloatStateOf(10f)
    val paintUndoStack = PaintUndoStack()
    var paintTriangleSelector: TriangleSelector? by mutableStateOf(null)

    var gcodeResult: GCodeProcessorResult? by mutableStateOf(null)
        private set
    private var slicing by mutableStateOf(false)
    var sliceProgress by mutableFloatStateOf(0f)
        private set
    val sliceMessages = mutableStateListOf<String>()

    var viewerEnabled by mutableStateOf(false)
    /** The preview shows while it is on and there is a result. */
    val isViewerEnabled: Boolean
        get() = viewerEnabled && gcodeResult != null
    var viewerLayersRange by mutableStateOf(ViewerRange.Unspecified)
        private set
    var viewerRoles by mutableStateOf(ViewerRoles.Unspecified)
        private set

    fun isSlicing(): Boolean = slicing

    suspend fun setSelObject(i: Int) {
        selectedObject = i
        selectedTransform.reset()
        eventFlow.emit(GLEvent.Invalidate)
    }

    /** Moves object obj by the event's (relative) x, y, z. */
    suspend fun translateObject(obj: Int, event: GLEvent.TranslateModel) =
        changeObject(obj) { it.translate(obj, event.x, event.y, event.z) }

    /** Turns object obj by the event's angles (radians) and puts it back on the bed. */
    suspend fun rotateObject(obj: Int, event: GLEvent.RotateModel) = changeObject(obj) {
        it.rotate(obj, event.x, event.y, event.z)
        it.ensureOnBed(obj)
    }

    /** Sets object obj's scale factors to the event's. */
    suspend fun scaleObject(obj: Int, event: GLEvent.ScaleModel) =
        changeObject(obj) { it.setScale(obj, event.x, event.y, event.z) }

    private suspend fun changeObject(obj: Int, change: (Model) -> Unit) {
        val model = model ?: return
        if (obj !in 0 until model.getObjectsCount()) return
        change(model)
        selectedTransform.reset()
        tryReleaseResult()
        eventFlow.emit(GLEvent.InvalidateGLModel(obj))
        eventFlow.emit(GLEvent.Invalidate)
        updateCounter++
    }

    /** Puts a copy of object i beside it. */
    suspend fun copyObject(i: Int) {
        val model = model ?: return
        if (i !in 0 until model.getObjectsCount()) return
        model.copyObject(i)
        tryReleaseResult()
        eventFlow.emit(GLEvent.InvalidateGLModels)
        eventFlow.emit(GLEvent.Invalidate)
    }

    /** Deletes object i (-1: nothing) and drops the selection. */
    suspend fun deleteObject(i: Int) {
        val model = model ?: return
        if (i !in 0 until model.getObjectsCount()) return
        model.deleteObject(i)
        setSelObject(-1)
        tryReleaseResult()
        eventFlow.emit(GLEvent.InvalidateGLModels)
    }

    /**
     * Slices the bed with the current profiles into a G-code file, reporting progress and the
     * engine's messages; a bed that cannot be sliced (empty, an object outside the volume) throws
     * Slic3rRuntimeError.
     */
    suspend fun slice() {
        tryReleaseResult()
        slicing = true
        sliceProgress = 0f
        sliceMessages.clear()
        try {
            val config = MiraTra.koin.get<Slic3rConfigRepo>().currentConfig.serialize()
            gcodeResult = withContext(Dispatchers.IO_COMPAT) {
                GCodeProcessorResult.slice(model, config, Platform.cacheDir / "output.gcode") { progress, message ->
                    sliceProgress = progress
                    if (message.isNotEmpty()) sliceMessages += message
                }
            }
            viewerLayersRange = ViewerRange.Unspecified
        } finally {
            slicing = false
        }
    }

    /** Drops the G-code result (and closes the preview), unless a slice is running. */
    fun tryReleaseResult() {
        if (slicing) return
        val result = gcodeResult ?: return
        viewerEnabled = false
        gcodeResult = null
        result.release()
        updateCounter++
    }

    /** Shows layers [range.from, range.to) in the preview. */
    suspend fun updateViewerRange(range: ViewerRange) {
        viewerLayersRange = range
        eventFlow.emit(GLEvent.UpdateViewerRange(range))
    }

    suspend fun updateViewerRoles(roles: ViewerRoles) {
        viewerRoles = roles
        eventFlow.emit(GLEvent.UpdateViewerRoles(roles))
        updateCounter++
    }

    fun release() {
        tryReleaseResult()
        paintUndoStack.clear()
        paintTriangleSelector?.release()
        paintTriangleSelector = null
        model?.release()
        model = null
        bed.release()
    }
}
