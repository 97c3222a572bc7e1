package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okio.FileSystem
import ru.quamevan.miratra.CloseableFile
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.slic3r.Model
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.utils.IO_COMPAT
import ru.quamevan.miratra.utils.SYSTEM_COMPAT
import ru.quamevan.miratra.utils.Vec3d

import miratra.composeapp.generated.resources.MenuFileOpenFileBigObject
import miratra.composeapp.generated.resources.MenuFileOpenFileFailed
import miratra.composeapp.generated.resources.MenuFileOpenFileFailedNullName
import miratra.composeapp.generated.resources.MenuFileOpenFileLoaded
import miratra.composeapp.generated.resources.MenuFileOpenFileLoading
import miratra.composeapp.generated.resources.Res

/**
 * Opens a model file (STL or 3MF, by its name's extension) on the bed: copies it into the cache
 * with a loading snackbar showing the progress, adds its objects to the bed's model and arranges
 * the bed (new objects that do not fit are centred on it instead, with a warning). A file the
 * engine cannot read gives the error snackbar.
 */
suspend fun loadFile(
    state: BedState,
    snackbars: SnackbarsHostState,
    file: CloseableFile,
    errorViewContext: Any?,
    errorViewTheme: BeamTheme
) {
    val name = file.displayName
    if (name == null) {
        snackbars.push(Snackbar(Res.string.MenuFileOpenFileFailedNullName, SnackbarType.Error))
        return
    }
    val progress = mutableFloatStateOf(-1f)
    val loading = Snackbar(Res.string.MenuFileOpenFileLoading, SnackbarType.Loading, progress = progress)
    snackbars.push(loading)
    val path = Platform.cacheDir / "open" / name.substringAfterLast('/')
    val fits = try {
        withContext(Dispatchers.IO_COMPAT) {
            FileSystem.SYSTEM_COMPAT.createDirectories(path.parent!!)
            file.copy(path) { progress.floatValue = it }
            val model = state.model ?: Model().also { state.model = it }
            val first = model.getObjectsCount()
            model.load(path.toString())
            placeNewObjects(state, model, first)
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        snackbars.pop(loading.tag)
        snackbars.push(Snackbar(Res.string.MenuFileOpenFileFailed, SnackbarType.Error))
        return
    } finally {
        withContext(Dispatchers.IO_COMPAT) { FileSystem.SYSTEM_COMPAT.delete(path) }
    }
    state.tryReleaseResult()
    state.eventFlow.emit(GLEvent.InvalidateGLModels)
    state.eventFlow.emit(GLEvent.Invalidate)
    state.updateCounter++
    snackbars.pop(loading.tag)
    snackbars.push(Snackbar(Res.string.MenuFileOpenFileLoaded))
    if (!fits) snackbars.push(Snackbar(Res.string.MenuFileOpenFileBigObject, SnackbarType.Warning))
}

/** Arranges the bed, or centres the objects from index first on it when they do not fit; false then. */
private fun placeNewObjects(state: BedState, model: Model, first: Int): Boolean {
    if (state.bed.arrange(model)) return true
    val center = state.bed.volumeMin.center(state.bed.volumeMax)
    val min = Vec3d()
    val max = Vec3d()
    for (i in first until model.getObjectsCount()) {
        model.getBoundingBoxExact(i, min, max)
        val c = min.center(max)
        model.translate(i, center.x - c.x, center.y - c.y, 0.0)
    }
    return false
}

/** Keeps objectsCount at the number of objects on the bed, on each event it is given. */
fun objectsCountCollector(state: BedState, objectsCount: MutableIntState) = FlowCollector<GLEvent> {
    objectsCount.intValue = state.model?.getObjectsCount() ?: 0
}
