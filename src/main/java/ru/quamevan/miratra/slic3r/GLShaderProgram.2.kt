package ru.quamevan.miratra.slic3r

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.ExperimentalResourceApi
import ru.quamevan.miratra.ui.PlatformThreadLocal
import miratra.composeapp.generated.resources.Res

/**
 * Each thread gets its own scratch array, so threads never share one.
 */
internal val float16Buffer: PlatformThreadLocal<FloatArray> = PlatformThreadLocal<FloatArray> { FloatArray(16) }
internal val float9Buffer: PlatformThreadLocal<FloatArray> = PlatformThreadLocal<FloatArray> { FloatArray(9) }

@OptIn(ExperimentalResourceApi::class)
fun loadGLShaderProgram(name: String): GLShaderProgram = GLShaderProgram(
    name,
    runBlocking { Res.readBytes("files/shaders/${name}.fs").decodeToString() },
    runBlocking { Res.readBytes("files/shaders/${name}.vs").decodeToString() },
)
