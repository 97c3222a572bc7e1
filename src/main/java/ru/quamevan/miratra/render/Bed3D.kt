package ru.quamevan.miratra.render

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.slic3r.Bed
import ru.quamevan.miratra.slic3r.GLModel
import ru.quamevan.miratra.slic3r.GLShaderProgram
import ru.quamevan.miratra.slic3r.loadGLShaderProgram
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.depthMask
import ru.quamevan.miratra.ui.lineWidth

/**
 * The bed drawn in the 3D view: its plate (the outline filled, at z = 0), a 10 mm grid inside the
 * outline and the outline itself. configure() builds them from the bed; the plate is also what a
 * long press on the bed hits (raycaster).
 */
class Bed3D(private val bed: Bed, private val theme: BeamTheme, private val density: Density) {
    private val plate = GLModel()
    private val grid = GLModel()
    private val contour = GLModel()
    private var shader: GLShaderProgram? = null

    var configured = false
        private set

    val raycaster: GLModel.Raycaster
        get() = plate.raycaster

    fun configure() {
        val shape = bed.shape
        if (shape.size < 3) return
        // The outline as a fan around its centre (bed outlines are convex).
        val cx = shape.sumOf { it.x } / shape.size
        val cy = shape.sumOf { it.y } / shape.size
        val tris = FloatArray(shape.size * 9)
        val lines = FloatArray(shape.size * 6)
        shape.forEachIndexed { i, a ->
            val b = shape[(i + 1) % shape.size]
            floatArrayOf(cx.toFloat(), cy.toFloat(), 0f, a.x.toFloat(), a.y.toFloat(), 0f, b.x.toFloat(), b.y.toFloat(), 0f).copyInto(tris, i * 9)
            floatArrayOf(a.x.toFloat(), a.y.toFloat(), 0f, b.x.toFloat(), b.y.toFloat(), 0f).copyInto(lines, i * 6)
        }
        // A counter-clockwise outline faces up; a clockwise one is turned round.
        val area = shape.indices.sumOf { shape[it].x * shape[(it + 1) % shape.size].y - shape[(it + 1) % shape.size].x * shape[it].y }
        if (area < 0) for (t in 0 until shape.size) for (k in 0 until 3) {
            val x = tris[t * 9 + 3 + k]; tris[t * 9 + 3 + k] = tris[t * 9 + 6 + k]; tris[t * 9 + 6 + k] = x
        }
        plate.initFromTriangles(tris)
        contour.initFromLines(lines)

        val gridLines = ArrayList<Float>()
        for (axis in 0 until 2) {
            val lo = if (axis == 0) bed.volumeMin.x else bed.volumeMin.y
            val hi = if (axis == 0) bed.volumeMax.x else bed.volumeMax.y
            var v = ceil(lo / GRID_STEP) * GRID_STEP
            while (v <= floor(hi / GRID_STEP) * GRID_STEP) {
                // Where the line crosses the outline: the span of its crossings with the edges.
                var from = Double.MAX_VALUE
                var to = -Double.MAX_VALUE
                shape.forEachIndexed { i, a ->
                    val b = shape[(i + 1) % shape.size]
                    val a0 = if (axis == 0) a.x else a.y
                    val b0 = if (axis == 0) b.x else b.y
                    val a1 = if (axis == 0) a.y else a.x
                    val b1 = if (axis == 0) b.y else b.x
                    if ((v - a0) * (v - b0) <= 0 && a0 != b0) {
                        val w = a1 + (b1 - a1) * (v - a0) / (b0 - a0)
                        from = min(from, w)
                        to = max(to, w)
                    }
                }
                if (from < to) {
                    if (axis == 0) gridLines += listOf(v.toFloat(), from.toFloat(), 0f, v.toFloat(), to.toFloat(), 0f)
                    else gridLines += listOf(from.toFloat(), v.toFloat(), 0f, to.toFloat(), v.toFloat(), 0f)
                }
                v += GRID_STEP
            }
        }
        grid.initFromLines(gridLines.toFloatArray())
        configured = true
    }

    /**
     * Draws the bed; from below (forward) the plate is see-through, so objects stay visible.
     * zoomFactor (1 / camera zoom) thins the grid as the view zooms out.
     */
    fun render(forward: Boolean, viewModelMatrix: DoubleArray, projectionMatrix: DoubleArray, zoomFactor: Float) {
        if (!configured) return
        val gl = Platform.gl
        val shader = shader ?: loadGLShaderProgram("flat").also { shader = it }
        shader.startUsing()
        shader.setUniformMatrix4dv("view_model_matrix", viewModelMatrix)
        shader.setUniformMatrix4dv("projection_matrix", projectionMatrix)
        // GL_BLEND
        gl.enable(3042)
        gl.depthMask(false)
        plate.color = theme.bedColors.default.let { if (forward) it.copy(alpha = it.alpha * 0.5f) else it }
        plate.render(shader)
        gl.lineWidth(with(density) { (1.dp / max(zoomFactor, 1f)).toPx() })
        grid.color = theme.bedColors.gridlines
        grid.render(shader)
        contour.color = theme.bedColors.contourlines
        contour.render(shader)
        gl.depthMask(true)
        gl.disable(3042)
        shader.stopUsing()
    }

    fun release() {
        plate.release()
        grid.release()
        contour.release()
        shader?.release()
        shader = null
        configured = false
    }

    private companion object {
        const val GRID_STEP = 10.0
    }
}
