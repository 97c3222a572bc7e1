package ru.quamevan.miratra.render

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.slic3r.Bed
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.GLDelegate
import ru.quamevan.miratra.ui.bytesToImageBitmap
import ru.quamevan.miratra.ui.renderOffscreen
import ru.quamevan.miratra.utils.DoubleMatrix

/**
 * The bed seen from above, as the bed shape sheet previews it: its plate, grid and outline fitted
 * into the picture with a small margin.
 */
class Bed2DDelegate(private val bed: Bed, private val theme: BeamTheme, private val density: Density) : GLDelegate {
    private var bed3d: Bed3D? = null
    private var size = IntSize.Zero

    /**
     * Renders the bed offscreen at size; the closeable frees the picture. Nothing for a zero size.
     */
    fun draw(size: IntSize): Pair<ImageBitmap?, AutoCloseable?> {
        if (size.width <= 0 || size.height <= 0) return null to null
        return bytesToImageBitmap(renderOffscreen(this, size.width, size.height), size.width, size.height)
    }

    override fun onCreate() {
        bed3d = Bed3D(bed, theme, density).apply { configure() }
    }

    override fun onDestroy() {
        bed3d?.release()
        bed3d = null
    }

    override fun onSizeChanged(size: IntSize) {
        this.size = size
    }

    override fun render() {
        val gl = Platform.gl
        val bg = theme.windowBackground
        gl.clearColor(bg.red, bg.green, bg.blue, bg.alpha)
        // GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT
        gl.clear(16640)
        if (size.width <= 0 || size.height <= 0) return

        // The bed's longer side fills the picture less a 5% margin; the other is widened by the
        // aspect ratio.
        val min = bed.volumeMin
        val max = bed.volumeMax
        val cx = (min.x + max.x) / 2
        val cy = (min.y + max.y) / 2
        val aspect = size.width.toDouble() / size.height
        var half = max(max.x - min.x, max.y - min.y) / 2 * 1.05
        if (half <= 0) half = 1.0
        val halfX = if (aspect >= 1) half * aspect else half
        val halfY = if (aspect >= 1) half else half / aspect
        val projection = DoubleArray(16)
        DoubleMatrix.orthoM(projection, 0, cx - halfX, cx + halfX, cy - halfY, cy + halfY, -1.0, 1.0)
        val view = DoubleArray(16)
        DoubleMatrix.setIdentityM(view)
        bed3d?.render(false, view, projection, 1f)
    }
}
