/*
 * Tests BedState's object, selection, painting and slicing jobs together with BedGLDelegate, the
 * 3D view's renderer and touch handler, without composing any screen. bed() boots the app,
 * installs a config with a 220 × 220 bed, aims the camera and creates the delegate at 1000 × 1000
 * px, then opens the given files and renders once. After that, go runs suspend work on the main
 * dispatcher while frames advance, and touch feeds pointer events straight into the delegate. top
 * projects an object's top centre to view pixels so that taps land on it, and close destroys the
 * delegate before releasing BedState.
 */
package ru.quamevan.miratra.bed

import android.view.Choreographer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.*
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.AndroidViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import java.io.File
import java.nio.*
import kotlin.math.PI
import kotlinx.coroutines.*
import okio.Path
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import ru.quamevan.miratra.*
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.render.*
import ru.quamevan.miratra.slic3r.*
import ru.quamevan.miratra.ui.*
import ru.quamevan.miratra.ui.screen.*
import ru.quamevan.miratra.utils.*

/** The Bed tab's jobs through BedState and the 3D view's delegate, wired as BedScreen wires them. */
class BedTest : UiTest() {
    // The main dispatcher plus a frame clock driven by the Choreographer, so work that awaits
    // frames can progress while frames advances.
    private val main = Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance())
    private val state = BedState()
    private lateinit var gl: BedGLDelegate
    // The snackbar host runs on the same main context the jobs use.
    private val snackbars = SnackbarsHostState(CoroutineScope(main))

    /** A saved printer profile with a 220 x 220 bed; the bed and camera configured, the 3D view made. */
    private fun bed(vararg files: CloseableFile) {
        awaitBoot()
        val repo = MiraTra.koin.get<Slic3rConfigRepo>()
        repo.config = Slic3rConfigWrapper("[print:P]\nlayer_height = 0.2\nfirst_layer_height = 0.3\n[filament:F]\n" +
            "[printer:C]\nbed_shape = 0x0,220x0,220x220,0x220\nmax_print_height = 200\nstart_gcode = G28 ; home\n[presets]\nprinter = C\n")
        // configure takes the bed shape from printer C, the preset selected in [presets].
        state.bed.configure(repo.currentConfig)
        // The camera looks at the bed centre from 200 mm in front and 200 mm above, so objects on
        // the bed are in view.
        state.camera.origin.set(110.0, 110.0, 0.0)
        state.camera.position.set(110.0, -90.0, 200.0)
        gl = BedGLDelegate(Dispatchers.Main, state, lightTheme, Density(2f), snackbars)
        gl.onCreate()
        // The same 1000 × 1000 px that touch and top use.
        gl.onSizeChanged(IntSize(1000, 1000))
        files.forEach { open(it) }
        gl.render()
    }

    @After
    fun close() {
        // gl is set only once bed has run, so tests that fail before that point skip onDestroy.
        if (::gl.isInitialized) gl.onDestroy()
        state.release()
    }

    private fun <T> go(block: suspend CoroutineScope.() -> T): T {
        // The job runs on main, frames advances frames until it completes, and await then returns
        // its value or rethrows its failure, which the slicing test's assertThrows relies on.
        val job = CoroutineScope(main).async(block = block)
        frames { job.isCompleted }
        return runBlocking { job.await() }
    }

    private fun open(file: CloseableFile) = go { loadFile(state, snackbars, file, null, lightTheme) }

    private class TestFile(val file: File) : CloseableFile() {
        override val displayName: String get() = file.name
        /**
         * copy overwrites the target and reports progress 1 when it is done.
         */
        override suspend fun copy(into: Path, listener: (Float) -> Unit) = file.copyTo(into.toFile(), true).let { listener(1f) }
        override fun close() {}
    }

    /** A box's 12 triangles, binary or ASCII STL. */
    private fun stl(name: String, x: Float, y: Float, z: Float, ascii: Boolean = false): TestFile {
        // Corners 0..7 use bit 0 for x, bit 1 for y and bit 2 for z; for example, corner 5 (binary
        // 101) is (x, 0, z). Each chunk of three corners is one triangle, two per face.
        val tris = listOf(0, 2, 3, 0, 3, 1, 4, 5, 7, 4, 7, 6, 0, 1, 5, 0, 5, 4, 1, 3, 7, 1, 7, 5, 3, 2, 6, 3, 6, 7, 2, 0, 4, 2, 4, 6)
            .map { v -> listOf(x * (v and 1), y * (v shr 1 and 1), z * (v shr 2)) }.chunked(3)
        // The ASCII form writes zero normals and one vertex line per corner.
        val bytes = if (ascii) tris.joinToString("", "solid t\n", "endsolid t\n") { t ->
            "facet normal 0 0 0\nouter loop\n" + t.joinToString("") { "vertex ${it.joinToString(" ")}\n" } + "endloop\nendfacet\n"
        }.toByteArray() else ByteBuffer.allocate(84 + 50 * tris.size).order(ByteOrder.LITTLE_ENDIAN).apply {
            position(80); putInt(tris.size); tris.forEach { t -> repeat(3) { putFloat(0f) }; t.flatten().forEach { putFloat(it) }; putShort(0) }
        }.array()
        return TestFile(File(app.cacheDir, name).apply { writeBytes(bytes) })
    }

    // The model fills the exact min and max corners of object i.
    private fun box(i: Int) = Pair(Vec3d(), Vec3d()).also { state.model!!.getBoundingBoxExact(i, it.first, it.second) }
    private fun size(i: Int) = box(i).let { it.second - it.first }
    private fun count() = state.model?.getObjectsCount() ?: 0

    /** Every object inside the bed, no two overlapping. */
    private fun assertArranged() = (0 until count()).map { box(it) }.forEachIndexed { i, (a, b) ->
        assertTrue(a.x >= 0 && a.y >= 0 && b.x <= 220 && b.y <= 220)
        (0 until i).map { box(it) }.forEach { (c, d) -> assertTrue(b.x <= c.x || d.x <= a.x || b.y <= c.y || d.y <= a.y) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /** Where the top centre of object i is drawn in the 1000 x 1000 view. */
    private fun top(i: Int): Offset {
        val (a, b) = box(i)
        val v = DoubleArray(16)
        // v becomes projection × view-model, and that matrix then multiplies the top centre in
        // homogeneous coordinates.
        DoubleMatrix.multiplyMM(v, 0, gl.projectionMatrix, 0, state.camera.getViewModelMatrix(), 0)
        DoubleMatrix.multiplyMV(v, 0, v, 0, doubleArrayOf((a.x + b.x) / 2, (a.y + b.y) / 2, b.z, 1.0), 0)
        // Dividing by w gives normalised coordinates, and -1..1 maps onto 0..1000 with y flipped;
        // for example, (0, 0) lands at (500, 500).
        return Offset(((v[0] / v[3] + 1) * 500).toFloat(), ((1 - v[1] / v[3]) * 500).toFloat())
    }

    // One event clock for all touches, so event times keep rising across calls.
    private var time = 0L
    private val config by lazy { AndroidViewConfiguration(android.view.ViewConfiguration.get(app)) }

    /** One finger down at the first point, along the others, up at the last. */
    private fun touch(vararg xy: Float) {
        val points = xy.toList().chunked(2).map { Offset(it[0], it[1]) }
        // points.size + 1 events: DOWN at the first point, a MOVE for each further point, then an
        // UP that repeats the last point. pressed is false only for the UP, and previousPressed is
        // false only for the DOWN.
        for (i in 0..points.size) {
            time += 20
            val p = points[minOf(i, points.lastIndex)]
            // Each change's previous position is the prior point, and its previous time is 20 ms
            // earlier.
            val change = PointerInputChange(PointerId(0), time, p, i < points.size, time - 20, points[maxOf(0, i - 1)], i > 0, false)
            gl.onTouchEvent(null, config, IntSize(1000, 1000), PointerEventWrapper(PointerEvent(listOf(change)), Offset.Zero))
            // One frame after each event lets the delegate's reaction run.
            frames { true }
        }
    }

    @Test
    fun opensModelFilesAndRefusesOthers() {
        // a is binary and b is ASCII; both sizes must come back exactly as written.
        bed(stl("a.stl", 20f, 10f, 5f), stl("b.stl", 8f, 8f, 30f, ascii = true))
        assertEquals(Vec3d(20.0, 10.0, 5.0), size(0))
        assertEquals(Vec3d(8.0, 8.0, 30.0), size(1))
        // The bed exported as 3MF (as the File menu does) opens again with both objects.
        val mf = File(app.cacheDir, "bed.3mf")
        // Exports through the native call, with the current config serialized into the file.
        Native.model_export_3mf(state.model!!.pointer, MiraTra.koin.get<Slic3rConfigRepo>().currentConfig.serialize(), mf.path)
        open(TestFile(mf))
        // Objects 0 and 1 stay, and the 3MF adds 2 and 3, where 3 is b again.
        assertEquals(Vec3d(8.0, 8.0, 30.0), size(3))
        assertArranged()

        open(TestFile(File(app.cacheDir, "notes.txt").apply { writeText("no model") }))
        // The text file adds no object, and an error snackbar keyed MenuFileOpenFileFailed is
        // queued.
        assertEquals(4, count())
        val shown = snackbars.field<List<SnackbarState>>("_snackbars").map { it.snackbar.type to it.snackbar.title?.key }
        assertTrue(SnackbarType.Error to "MenuFileOpenFileFailed" in shown)
    }

    @Test
    fun tapSelectsThenTransformCopyDeleteArrange() {
        bed(stl("a.stl", 20f, 20f, 20f), stl("b.stl", 10f, 10f, 10f))
        // A tap on b's projected top selects object 1.
        touch(top(1).x, top(1).y)
        assertEquals(1, state.selectedObject)
        go { state.eventFlow.emit(GLEvent.ApplySelectionTranslate(0, 5.0)) }
        assertEquals(5.0, state.selectedTransform.translation.x, 0.0)

        val before = box(1).first
        // A long-press drag ends in a TranslateModel event; the menus call BedState's *Object.
        go { state.eventFlow.emit(GLEvent.TranslateModel(1, 5.0, -3.0, 0.0)) }
        // The move shifts the min corner by exactly the event's offsets.
        assertEquals(before + Vec3d(5.0, -3.0, 0.0), box(1).first)
        go { state.scaleObject(1, GLEvent.ScaleModel(1, 2.0, 1.0, 3.0)) }
        // Scaling the 10 mm cube by 2, 1 and 3 gives 20 × 10 × 30.
        assertEquals(Vec3d(20.0, 10.0, 30.0), size(1))
        go { state.rotateObject(1, GLEvent.RotateModel(1, 0.0, 0.0, PI / 2)) }
        // A quarter turn about z swaps x and y, so x becomes 10, and the object still rests at z
        // 0.
        assertEquals(10.0, size(1).x, 1e-6)
        assertEquals(0.0, box(1).first.z, 1e-6)

        go { copyObjectAndRefresh(state, 1) }
        // The copy, object 2, keeps the 30 mm height.
        assertEquals(30.0, size(2).z, 1e-6)
        go { deleteObjectAndRefresh(state, 0) }
        // Deleting object 0 leaves two objects and clears the selection to -1.
        assertEquals(listOf(2, -1), listOf(count(), state.selectedObject))
        go { arrangeBed(state, snackbars) }
        assertArranged()

        // With flatten shown, a tap on the selected object's top lays that face down and deselects it.
        touch(top(0).x, top(0).y)
        assertEquals(0, state.selectedObject)
        state.showFlatten = true
        // Renders each frame until the delegate has built its flatten planes, so the next tap can
        // hit one.
        frames { gl.render(); gl.field<List<GLModel>>("flattenPlanes").isNotEmpty() }
        touch(top(0).x, top(0).y)
        assertEquals(-1, state.selectedObject)
    }

    @Test
    fun cameraTogglesAndDrags() {
        bed()
        // Starting from true, the toggle turns orthographic projection off and stores false.
        go { toggleOrthoProjection(mutableStateOf(true)) }
        assertEquals(false, prefs.orthoProjection)
        // A perspective projection has -1 at index 11, where an orthographic one has 0.
        frames { gl.render(); gl.projectionMatrix[11] == -1.0 }

        val eye = Vec3d(state.camera.position)
        // In the default mode a drag moves the eye and keeps the origin; after mode 1 is chosen,
        // the same drag moves the origin.
        touch(500f, 500f, 500f, 530f, 560f, 600f)
        assertNotEquals(eye, state.camera.position)
        assertEquals(Vec3d(110.0, 110.0, 0.0), state.camera.origin)

        val activity = activity()
        runBlocking { showCameraControlModeDialog(CoroutineScope(main), activity, lightTheme) }
        // The entry at position 1 selects camera control mode 1.
        alert().listView.performItemClick(null, 1, 1)
        frames { prefs.cameraControlMode == 1 }
        touch(500f, 500f, 500f, 530f, 560f, 600f)
        assertNotEquals(Vec3d(110.0, 110.0, 0.0), state.camera.origin)
    }

    @Test
    fun paintStrokeUndoAndApplyOnLeaving() {
        bed(stl("a.stl", 20f, 20f, 20f))
        // The first pass undoes the stroke, so nothing stays painted; the second keeps it, so
        // painted faces remain.
        for (undo in listOf(true, false)) {
            go { state.setSelObject(0) }
            val selector = TriangleSelector(state.model!!, 0, 0)
            state.paintTriangleSelector = selector
            state.paintSupportsMode = true
            // A stroke from 30 px left of the top centre to 10 px right of it, across the object's
            // top.
            top(0).let { touch(it.x - 30, it.y, it.x, it.y, it.x + 10, it.y) }
            assertTrue(state.paintUndoStack.canUndo)
            // undo returns the selector's earlier serialized state, which deserialize restores.
            if (undo) selector.deserialize(state.paintUndoStack.undo())
            // Disposing the paint session is what writes the selector's state into the model.
            SupportPaintDispose(selector, state).dispose()
            assertEquals(undo, state.model!!.paintedCount(0, 0) == 0)
        }
    }

    @Test
    fun slicingGivesGCodeAndThePreviewFollowsRangeAndRoles() {
        bed()
        // Slicing an empty bed must throw; go rethrows the failure from await.
        assertThrows(Slic3rRuntimeError::class.java) { go { state.slice() } }
        open(stl("cube.stl", 20f, 20f, 20f))
        go { state.slice() }
        val result = state.gcodeResult!!
        assertEquals(1f, state.sliceProgress)
        val gcode = result.file.toFile().readText()
        // The printer's start_gcode is copied into the output.
        assertTrue(gcode.contains("G28 ; home\n"))
        // The last ;Z: marker sits at the cube's 20 mm top.
        assertEquals(20.0, Regex(";Z:([0-9.]+)").findAll(gcode).last().groupValues[1].toDouble(), 1e-6)
        // One ;Z: marker per layer.
        assertEquals(result.layersZ.size, Regex(";Z:").findAll(gcode).count())
        // The per-role times add up to the total, within a relative 1e-5.
        assertEquals(result.estimatedTime, ExtrusionRole.entries.map { result.getEstimatedTime(it) }.sum(), result.estimatedTime * 1e-5f)

        state.viewerEnabled = true
        // What the preview holds: the model its selector last built.
        fun viewer() = gl.field<GCodeViewerSelector?>("gcodeViewer")?.field<GLModel?>("gcodeModel")
        fun shown(): Int {
            val old = viewer()
            // Waits for a new, initialised model, so the rebuild after each change is measured and
            // not the previous one.
            frames { gl.render(); viewer().let { it !== old && it?.isInitialized() == true } }
            return viewer()!!.vertexCount
        }
        val all = shown()
        go { state.updateViewerRange(ViewerRange(0, 5)) }
        val firstLayers = shown()
        go { state.updateViewerRoles(state.viewerRoles - ExtrusionRole.ExternalPerimeter) }
        val withoutOuterWalls = shown()
        // Vertex counts must shrink: limiting the range to layers 0..5 drops some, removing outer
        // walls drops more, and some still remain.
        assertTrue("$all > $firstLayers > $withoutOuterWalls", all > firstLayers && firstLayers > withoutOuterWalls && withoutOuterWalls > 0)
    }
}
