/*
 * Draws the extrusion strands of a loaded G-code result with the "gouraud_light_viewer" shader,
 * coloured by a per-role palette. load, setLayersViewRange and toggleExtrusionRoleVisible only
 * store their value and mark the geometry dirty. render rebuilds the strands on its own thread
 * from a CasseroleConfig built from the current range and roles, then sets the matrices and
 * palette and draws. initGL must run on the GL thread before render can draw anything.
 */
package ru.quamevan.miratra.slic3r

import kotlinx.serialization.json.Json
import ru.quamevan.miratra.render.CasseroleConfig
import ru.quamevan.miratra.render.ViewerRange
import ru.quamevan.miratra.render.ViewerRoles
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.PlatformThreadLocal
import ru.quamevan.miratra.utils.DoubleMatrix
import ru.quamevan.miratra.utils.Slic3rUtils

/**
 * The plain G-code preview (the one used when the casserole preview is off): the loaded result's
 * extrusions of the visible roles within the layer range, rebuilt on the GL thread at the next
 * render after a change.
 */
class GCodeViewer {
    private val model = GLModel()
    private var shader: GLShaderProgram? = null
    private var result: GCodeProcessorResult? = null
    private var range = ViewerRange.Unspecified
    private var roles = ViewerRoles.Unspecified
    /**
     * Four floats (red, green, blue, alpha) per role index, sent whole as the "palette" uniform;
     * each strand vertex carries its role index into this table.
     */
    private val palette = FloatArray(ExtrusionRole.EXTRUSION_ROLES_COUNT * 4)
    private var dirty = false
    private val identity = DoubleArray(16).also { DoubleMatrix.setIdentityM(it) }
    private val normalMatrix = DoubleArray(9)

    fun initGL() {
        if (shader == null) shader = loadGLShaderProgram("gouraud_light_viewer")
    }

    fun setThemeColors(theme: BeamTheme) {
        for (i in 0 until ExtrusionRole.EXTRUSION_ROLES_COUNT) {
            val color = theme.gcodeViewerColors.get(i)
            palette[i * 4] = color.red
            palette[i * 4 + 1] = color.green
            palette[i * 4 + 2] = color.blue
            palette[i * 4 + 3] = color.alpha
        }
    }

    fun load(result: GCodeProcessorResult) {
        this.result = result
        dirty = true
    }

    fun isInitialized(): Boolean = model.isInitialized()

    /** Shows layers from (0-based) up to, not including, to. */
    fun setLayersViewRange(from: Long, to: Long) {
        range = ViewerRange(from, to)
        dirty = true
    }

    fun isExtrusionRoleVisible(role: ExtrusionRole): Boolean = role in roles

    fun toggleExtrusionRoleVisible(role: ExtrusionRole) {
        // Toggling the same role twice puts the set back as it was.
        roles = if (role in roles) roles - role else roles + role
        dirty = true
    }

    fun render(viewMatrix: DoubleArray, projectionMatrix: DoubleArray) {
        // Without a result or a shader nothing is drawn and dirty stays set, so the rebuild waits
        // for the first render that has both.
        val result = result ?: return
        val shader = shader ?: return
        if (dirty) {
            // Cleared before the rebuild, so several changes between frames cost a single rebuild.
            dirty = false
            // With Long.MAX_VALUE as the limit, the size check in initFrom never trips, so its
            // return code is always 0 here and is ignored.
            model.initFrom(result, Json.encodeToString(CasseroleConfig.serializer(), CasseroleConfig(range, roles.value, maxGeometrySize = Long.MAX_VALUE)))
        }
        shader.startUsing()
        shader.setUniform("emission_factor", 0.05f)
        shader.setUniformMatrix4dv("view_model_matrix", viewMatrix)
        shader.setUniformMatrix4dv("projection_matrix", projectionMatrix)
        Slic3rUtils.calcViewNormalMatrix(viewMatrix, identity, normalMatrix)
        shader.setUniformMatrix3dv("view_normal_matrix", normalMatrix)
        shader.setUniform4fv("palette", palette)
        model.render(shader)
        shader.stopUsing()
    }

    fun release() {
        model.release()
        shader?.release()
        shader = null
    }
}

/**
 * Each thread gets its own 16-float array for a 4x4 matrix.
 */
internal val viewMatrixBuffer = PlatformThreadLocal { FloatArray(16) }
internal val projectionMatrixBuffer = PlatformThreadLocal { FloatArray(16) }
