package ru.quamevan.miratra.slic3r

import androidx.compose.ui.graphics.Color
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.render.BedGLDelegate
import ru.quamevan.miratra.render.CasseroleConfig
import ru.quamevan.miratra.render.ViewerRange
import ru.quamevan.miratra.utils.DoubleMatrix
import ru.quamevan.miratra.utils.Vec3d
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Geometry to draw with a shader: the init* calls keep the vertices (on any thread) and render()
 * uploads them on the GL thread. Triangle models carry positions and face normals (in the order
 * of their triangles, so a hit's face index is the triangle's index in the mesh); line models
 * carry positions only.
 */
class GLModel {
    var color: Color = Color.White
    var hoverProgress = 0.0f
    var selectionProgress = 0.0f
    var isHovering = false

    /** Hits of a screen point on this model's triangles. */
    val raycaster = Raycaster()

    private class Data(val mode: Int, val vertices: FloatArray, val stride: Int, val attribs: List<Pair<String, Int>>, val triangles: FloatArray?)

    @Volatile
    private var data: Data? = null
    private var uploaded: Data? = null
    private var buffer = 0

    fun isInitialized(): Boolean = data != null

    /** Vertices the next render draws. */
    val vertexCount: Int
        get() = data?.let { it.vertices.size / it.stride } ?: 0

    /** Drops the geometry (the GL buffer goes on the next render or release). */
    fun reset() {
        data = null
    }

    fun release() {
        data = null
        if (buffer != 0) {
            Platform.gl.deleteBuffer(buffer)
            buffer = 0
        }
        uploaded = null
    }

    /** Triangles in world coordinates, 9 floats each. */
    fun initFromTriangles(positions: FloatArray) {
        val n = positions.size / 9
        val v = FloatArray(n * 18)
        for (t in 0 until n) {
            val p = t * 9
            val ax = positions[p + 3] - positions[p]; val ay = positions[p + 4] - positions[p + 1]; val az = positions[p + 5] - positions[p + 2]
            val bx = positions[p + 6] - positions[p]; val by = positions[p + 7] - positions[p + 1]; val bz = positions[p + 8] - positions[p + 2]
            var nx = ay * bz - az * by; var ny = az * bx - ax * bz; var nz = ax * by - ay * bx
            val l = sqrt(nx * nx + ny * ny + nz * nz)
            if (l > 0f) { nx /= l; ny /= l; nz /= l }
            for (k in 0 until 3) {
                val o = (t * 3 + k) * 6
                v[o] = positions[p + k * 3]; v[o + 1] = positions[p + k * 3 + 1]; v[o + 2] = positions[p + k * 3 + 2]
                v[o + 3] = nx; v[o + 4] = ny; v[o + 5] = nz
            }
        }
        data = Data(GL_TRIANGLES, v, 6, listOf("v_position" to 3, "v_normal" to 3), positions)
    }

    /** Line segments, 6 floats each. */
    fun initFromLines(positions: FloatArray) {
        data = Data(GL_LINES, positions, 3, listOf("v_position" to 3), null)
    }

    /** The object's mesh as the model holds it now. */
    fun initFrom(model: Model, idx: Int) = initFromTriangles(model.getObjectMesh(idx))

    /** A full-screen quad in clip space for the background shader. */
    fun initBackgroundTriangles() {
        val v = floatArrayOf(
            -1f, -1f, 0f, 0f, 0f, 1f, -1f, 0f, 1f, 0f, 1f, 1f, 0f, 1f, 1f,
            -1f, -1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f, -1f, 1f, 0f, 0f, 1f,
        )
        data = Data(GL_TRIANGLES, v, 5, listOf("v_position" to 3, "v_tex_coord" to 2), null)
    }

    /** The 12 edges of object idx's bounding box. */
    fun initBoundingBox(model: Model, idx: Int) {
        val a = Vec3d()
        val b = Vec3d()
        model.getBoundingBoxExact(idx, a, b)
        val corners = List(8) { Vec3d(if (it and 1 == 0) a.x else b.x, if (it and 2 == 0) a.y else b.y, if (it and 4 == 0) a.z else b.z) }
        val edges = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 0, 2, 1, 3, 4, 6, 5, 7, 0, 4, 1, 5, 2, 6, 3, 7)
        val v = FloatArray(edges.size * 3)
        edges.forEachIndexed { i, c ->
            v[i * 3] = corners[c].x.toFloat(); v[i * 3 + 1] = corners[c].y.toFloat(); v[i * 3 + 2] = corners[c].z.toFloat()
        }
        initFromLines(v)
    }

    /**
     * The G-code preview of result: a flat-topped strand for every extrusion of the visible roles
     * in the layers [from, to) that config (CasseroleConfig JSON) gives, coloured by role. Returns
     * 0, or 1 when the geometry reached the config's size limit (bytes) and was cut there.
     */
    fun initFrom(result: GCodeProcessorResult, config: String): Int {
        val cfg = json.decodeFromString(CasseroleConfig.serializer(), config)
        val moves = Native.gcode_result_moves(result.pointer)
        val range = cfg.layers?.takeIf { it != ViewerRange.Unspecified }
        val out = FloatArrayBuilder()
        var code = 0
        for (m in 1 until moves.size / MOVE_FLOATS) {
            val o = m * MOVE_FLOATS
            if (moves[o + 7] == 0f) continue
            val role = moves[o + 5].toInt()
            val layer = moves[o + 6].toLong()
            if (cfg.roles and (1L shl (role + 1)) == 0L) continue
            if (range != null && (layer < range.from || layer >= range.to)) continue
            if ((out.size + 18 * 7).toLong() * 4 > cfg.maxGeometrySize) {
                code = 1
                break
            }
            strand(out, moves, o - MOVE_FLOATS, o, role.toFloat())
        }
        data = Data(GL_TRIANGLES, out.toArray(), 7, listOf("v_position" to 3, "v_normal" to 3, "v_color_index" to 1), null)
        return code
    }

    /** Top and two sides of the strand from move a's end to move b's end. */
    private fun strand(out: FloatArrayBuilder, mv: FloatArray, a: Int, b: Int, role: Float) {
        val dx = mv[b] - mv[a]
        val dy = mv[b + 1] - mv[a + 1]
        val l = sqrt(dx * dx + dy * dy)
        if (l == 0f) return
        val w = mv[b + 3] / 2f
        val h = mv[b + 4]
        val px = -dy / l * w
        val py = dx / l * w
        val z = mv[b + 2]
        // Corners: left/right at the start (0, 1) and the end (2, 3), at the top z and bottom z - h.
        fun corner(i: Int, top: Boolean): FloatArray {
            val at = if (i < 2) a else b
            val s = if (i % 2 == 0) 1f else -1f
            return floatArrayOf(mv[at] + px * s, mv[at + 1] + py * s, if (top) z else z - h)
        }
        fun quad(p: List<FloatArray>, nx: Float, ny: Float, nz: Float) {
            for (i in intArrayOf(0, 1, 2, 0, 2, 3)) {
                out.add(p[i][0], p[i][1], p[i][2]); out.add(nx, ny, nz); out.add(role)
            }
        }
        quad(listOf(corner(1, true), corner(3, true), corner(2, true), corner(0, true)), 0f, 0f, 1f)
        quad(listOf(corner(0, false), corner(0, true), corner(2, true), corner(2, false)), px / w, py / w, 0f)
        quad(listOf(corner(1, false), corner(3, false), corner(3, true), corner(1, true)), -px / w, -py / w, 0f)
    }

    /** Draws with shader (already in use): uniform_color is color. */
    fun render(shader: GLShaderProgram) {
        val d = data ?: return
        val gl = Platform.gl
        if (buffer == 0) buffer = gl.createBuffer()
        gl.bindBuffer(GL_ARRAY_BUFFER, buffer)
        if (uploaded !== d) {
            val bytes = ByteBuffer.allocateDirect(d.vertices.size * 4).order(ByteOrder.nativeOrder())
            bytes.asFloatBuffer().put(d.vertices)
            gl.bufferData(GL_ARRAY_BUFFER, bytes, d.vertices.size * 4, GL_STATIC_DRAW)
            uploaded = d
        }
        shader.setUniformColor("uniform_color", color)
        val locations = IntArray(d.attribs.size)
        var offset = 0
        d.attribs.forEachIndexed { i, (name, size) ->
            val location = shader.getAttribLocation(name)
            locations[i] = location
            if (location >= 0) {
                gl.vertexAttribPointer(location, size, GL_FLOAT, false, d.stride * 4, offset * 4)
                gl.enableVertexAttribArray(location)
            }
            offset += size
        }
        gl.drawArrays(d.mode, 0, vertexCount)
        for (location in locations) if (location >= 0) gl.disableVertexAttribArray(location)
        gl.bindBuffer(GL_ARRAY_BUFFER, 0)
    }

    /** What a ray from the screen hit: the point (world) and the triangle's index. */
    class HitResult(val position: Vec3d, val face: Int)

    inner class Raycaster {
        private val matrix = DoubleArray(16)
        private val inverse = DoubleArray(16)
        private val point = DoubleArray(4)
        private val near = DoubleArray(4)
        private val far = DoubleArray(4)

        /**
         * Fills hits with the triangles under the viewport point (x, y) (pixels, y down) as
         * delegate's camera and projection show them; empty when nothing is hit.
         */
        fun raycast(delegate: BedGLDelegate, hits: MutableList<HitResult>, x: Float, y: Float, ortho: Boolean) {
            hits.clear()
            val tris = data?.triangles ?: return
            if (delegate.viewportWidth <= 0 || delegate.viewportHeight <= 0) return
            DoubleMatrix.multiplyMM(matrix, 0, delegate.projectionMatrix, 0, delegate.state.camera.getViewModelMatrix(), 0)
            if (!DoubleMatrix.invertM(inverse, 0, matrix, 0)) return
            val nx = 2.0 * x / delegate.viewportWidth - 1.0
            val ny = 1.0 - 2.0 * y / delegate.viewportHeight
            unproject(nx, ny, -1.0, near)
            unproject(nx, ny, 1.0, far)
            // In both projections the ray runs from the near plane's point to the far plane's.
            val o = Vec3d(near[0], near[1], near[2])
            val dir = Vec3d(far[0] - near[0], far[1] - near[1], far[2] - near[2])
            for (t in 0 until tris.size / 9) {
                val dist = intersect(o, dir, tris, t * 9)
                if (dist >= 0.0) hits += HitResult(o + dir * dist, t)
            }
        }

        private fun unproject(x: Double, y: Double, z: Double, out: DoubleArray) {
            point[0] = x; point[1] = y; point[2] = z; point[3] = 1.0
            DoubleMatrix.multiplyMV(out, 0, inverse, 0, point, 0)
            for (i in 0 until 3) out[i] /= out[3]
        }

        /** Möller–Trumbore: the ray parameter of the hit on triangle at p, or -1. */
        private fun intersect(o: Vec3d, d: Vec3d, v: FloatArray, p: Int): Double {
            val e1x = v[p + 3] - v[p].toDouble(); val e1y = v[p + 4] - v[p + 1].toDouble(); val e1z = v[p + 5] - v[p + 2].toDouble()
            val e2x = v[p + 6] - v[p].toDouble(); val e2y = v[p + 7] - v[p + 1].toDouble(); val e2z = v[p + 8] - v[p + 2].toDouble()
            val px = d.y * e2z - d.z * e2y; val py = d.z * e2x - d.x * e2z; val pz = d.x * e2y - d.y * e2x
            val det = e1x * px + e1y * py + e1z * pz
            if (abs(det) < 1e-12) return -1.0
            val tx = o.x - v[p]; val ty = o.y - v[p + 1]; val tz = o.z - v[p + 2]
            val u = (tx * px + ty * py + tz * pz) / det
            if (u < 0.0 || u > 1.0) return -1.0
            val qx = ty * e1z - tz * e1y; val qy = tz * e1x - tx * e1z; val qz = tx * e1y - ty * e1x
            val w = (d.x * qx + d.y * qy + d.z * qz) / det
            if (w < 0.0 || u + w > 1.0) return -1.0
            val t = (e2x * qx + e2y * qy + e2z * qz) / det
            return if (t in 0.0..1.0) t else -1.0
        }
    }

    private class FloatArrayBuilder {
        private var a = FloatArray(1024)
        var size = 0
            private set

        fun add(vararg v: Float) {
            if (size + v.size > a.size) a = a.copyOf(maxOf(a.size * 2, size + v.size))
            v.copyInto(a, size)
            size += v.size
        }

        fun toArray(): FloatArray = a.copyOf(size)
    }

    companion object {
        /** Floats per move of Native.gcode_result_moves: x, y, z, width, height, role, layer, extrude. */
        const val MOVE_FLOATS = 8

        private val json = Json { ignoreUnknownKeys = true }

        private const val GL_LINES = 1
        private const val GL_TRIANGLES = 4
        private const val GL_FLOAT = 5126
        private const val GL_ARRAY_BUFFER = 34962
        private const val GL_STATIC_DRAW = 35044
    }
}
