/*
 * Builds the content of the bed screen's menus (File, Camera, Transform, Modifiers and Slice) as
 * horizontal rows of items, some of which unfold into panels through the shared BedMenuState. Most
 * actions are launched in the CoroutineScope passed in, and they read or change the shared
 * BedState: the selected object index, where -1 means none, the model, the paint mode flags and
 * the slicing result. Panels that edit an object keep their scroll values only while unfolded.
 * They hand these values to the model through effects that rerun on each value change, and through
 * disposal objects that run when the panel folds. Slicing output is previewed here, then exported,
 * shared or sent to a printer through sendGCode.
 */
package ru.quamevan.miratra.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner

import io.ktor.client.HttpClient

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okio.Path

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.localActivity
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.TimeRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.ExtrusionRole
import ru.quamevan.miratra.slic3r.GCodeProcessorResult
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.slic3r.TriangleSelector
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.slic3r.unboxSlic3rString
import ru.quamevan.miratra.ui.AdBanner
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.BottomSheetHeight
import ru.quamevan.miratra.ui.GLEvent
import ru.quamevan.miratra.ui.PaintMode
import ru.quamevan.miratra.ui.PaintOrientationMode
import ru.quamevan.miratra.ui.PlatformAdBanner
import ru.quamevan.miratra.ui.PositionScroll
import ru.quamevan.miratra.ui.PositionScrollState
import ru.quamevan.miratra.ui.PositionScrollTitle
import ru.quamevan.miratra.ui.Segments
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.ui.Switch
import ru.quamevan.miratra.ui.buildInputFieldAlertDialog
import ru.quamevan.miratra.ui.buildSegmentValues
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.rememberPositionScrollState
import ru.quamevan.miratra.ui.show
import ru.quamevan.miratra.ui.showBottomSheet
import ru.quamevan.miratra.ui.showCloudSheet
import ru.quamevan.miratra.ui.theme
import ru.quamevan.miratra.utils.Vec3d

import miratra.composeapp.generated.resources.*

/**
 * File: open a model, an AI model from a photo, calibrations, copy / delete the selected object,
 * export the bed as 3MF, export profiles.
 */
@Composable
internal fun FileMenu(state: BedState, menuState: BedMenuState, snackbars: SnackbarsHostState, scope: CoroutineScope) {
    val ctx = platformContext()
    val theme = theme
    val activity = localActivity()
    val repo = remember { MiraTra.koin.get<Slic3rConfigRepo>() }
    val cloud = remember { MiraTra.koin.get<CloudController>() }
    // -1 is the no-selection index; Copy and Delete are enabled only while an object is selected.
    val selected = state.selectedObject != -1
    LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
        item {
            BedMenuItem(stringResource(Res.string.menuFileOpen), onClick = {
                scope.launch { pickAndLoadFile(activity!!, state, snackbars, ctx, theme) }
            }, icon = ComposableSingletonsBedScreenKt.openFileIcon)
        }
        // The generator item exists only while its promotion is visible; whether generating is
        // allowed is checked later, by aiGenerate.
        if (cloud.isAIGeneratorPromoVisible) item {
            UnfoldBedMenuItem(menuState, "ai", stringResource(Res.string.MenuFileAIGenerator), Res.drawable.sparkle_28, 150f) {
                Column(Modifier.padding(horizontal = 12.dp)) {
                    Text(
                        stringResource(Res.string.MenuFileAIGeneratorRemaining) + ": " + max(0, cloud.modelsMaxGenerations - cloud.modelsUsed),
                        color = theme.textColors.secondary, fontSize = 14.sp
                    )
                    Row {
                        BedMenuItem(stringResource(Res.string.MenuFileAIGeneratorFromGallery), Res.drawable.picture_outline_28) {
                            // Both photo sources pass through aiGenerate first, so the photo is
                            // picked only once the account checks pass.
                            scope.launch { aiGenerate(cloud, ctx, snackbars) { PickPhotoAiGenerate(cloud, snackbars, activity, menuState, repo)() } }
                        }
                        BedMenuItem(stringResource(Res.string.MenuFileAIGeneratorFromCamera), Res.drawable.camera_28) {
                            scope.launch { aiGenerate(cloud, ctx, snackbars) { MenuCameraAiGenerate(cloud, snackbars, activity, menuState, repo, scope)() } }
                        }
                    }
                }
            }
        }
        item {
            UnfoldBedMenuItem(menuState, "calibrations", stringResource(Res.string.MenuFileCalibrations), Res.drawable.menu_calibrate_la_28, 280f) {
                LazyColumn {
                    item {
                        CalibrationRow(Res.drawable.menu_calibrate_la_28, Res.string.menuFileCalibrationsLA, Res.string.MenuFileCalibrationsLADescription) {
                            scope.launch { calibrationLaWebView(ctx, state, menuState) }
                        }
                    }
                    item {
                        CalibrationRow(Res.drawable.menu_calibrate_retract_28, Res.string.menuFileCalibrationsRetract, Res.string.MenuFileCalibrationsRetractDescription) {
                            scope.launch { calibrationRetractionWebView(ctx, state, menuState) }
                        }
                    }
                    item {
                        CalibrationRow(Res.drawable.print_layers_28, Res.string.menuFileCalibrationsVFA, Res.string.MenuFileCalibrationsVFADescription) {
                            scope.launch { showVfaCalibrationSheet(ctx, state, menuState) }
                        }
                    }
                    item {
                        CalibrationRow(Res.drawable.deployed_code_24, Res.string.MenuFileCalibrationsModels, Res.string.MenuFileCalibrationsModelsDescription) {
                            scope.launch {
                                // The sheet is requested first, and only then is the menu
                                // dismissed through dismissMenuDelayed.
                                showCalibrationModels(ctx, scope)
                                dismissMenuDelayed(menuState)
                            }
                        }
                    }
                }
            }
        }
        item {
            BedMenuItem(stringResource(Res.string.MenuFileCopy), Res.drawable.copy_outline_28, enabled = selected) {
                scope.launch { copyObjectAndRefresh(state, state.selectedObject) }
            }
        }
        item {
            BedMenuItem(stringResource(Res.string.MenuFileDelete), Res.drawable.delete_outline_android_28, enabled = selected) {
                scope.launch { deleteSelectedObject(state) }
            }
        }
        item {
            // Export needs a model on the bed; the target file is model.3mf in the cache
            // directory.
            BedMenuItem(stringResource(Res.string.MenuFileExport3mf), Res.drawable.folder_simple_arrow_up_outline_28, enabled = state.model != null) {
                scope.launch { exportModel3mf(activity!!, Platform.cacheDir / "model.3mf", snackbars, state, repo) }
            }
        }
        item {
            BedMenuItem(stringResource(Res.string.menuFileExportProfiles), Res.drawable.folder_simple_arrow_right_outline_28) {
                // Profiles are exported from the repository's current config, with an empty state
                // map and a fresh wrapper.
                scope.launch { exportProfiles(ctx, repo, repo.config!!, mutableStateMapOf(), Slic3rConfigWrapper()) }
            }
        }
    }
}

/**
 * An AI model needs the account loaded and a level that has the generator; without that level the
 * cloud sheet opens instead.
 */
private suspend fun aiGenerate(cloud: CloudController, ctx: Any, snackbars: SnackbarsHostState, generate: suspend () -> Unit) {
    // The checks run in order. A stored API token whose user info or features are not yet loaded
    // gives the error snackbar. Otherwise a level without the generator opens the cloud sheet, and
    // only after both checks does generate run. With no token the first branch is skipped, so a
    // user who is not signed in goes straight to the availability check.
    when {
        prefs.cloudApiToken != null && (cloud.userInfo == null || cloud.userFeatures == null) ->
            snackbars.push(Snackbar(Res.string.MenuFileAIGeneratorErrorNotLoadedUserAccount, SnackbarType.Error))
        !cloud.isAIGeneratorAvailable -> showCloudSheet(ctx)
        else -> generate()
    }
}

@Composable
private fun CalibrationRow(icon: DrawableResource, title: StringResource, description: StringResource, onClick: () -> Unit) {
    // The whole padded row is the tap target, not just the icon or the texts.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(icon), null, Modifier.size(28.dp), tint = theme.accent)
        Column(Modifier.padding(start = 12.dp)) {
            Text(stringResource(title), color = theme.textColors.primary, fontSize = 15.sp)
            Text(stringResource(description), color = theme.textColors.secondary, fontSize = 13.sp)
        }
    }
}

/**
 * The bundled models in a sheet; a tap opens one on the bed.
 */
private suspend fun showCalibrationModels(ctx: Any, scope: CoroutineScope) {
    showBottomSheet(
        ctx,
        getString(Res.string.MenuFileCalibrationsModels),
        getString(Res.string.MenuFileCalibrationsModelsDescription),
        BottomSheetHeight.Large,
        cancelButton = { dismissBottomSheet() }
    ) {
        // Keyed on the sheet's scope, so the cell is built once per sheet and reused for every
        // grid item.
        val cell = remember(this) { BedMenuItemCell(CalibrationModel.entries, scope, this) }
        LazyVerticalGrid(GridCells.Adaptive(140.dp), contentPadding = PaddingValues(8.dp)) {
            // One grid item per CalibrationModel entry, drawn by the cell with the item's index.
            items(CalibrationModel.entries.size) { cell(this, it) }
        }
    }
}

/**
 * Camera: orthographic projection and inertia (their prefs), the touch control mode.
 */
@Composable
internal fun CameraMenu(scope: CoroutineScope) {
    val ctx = platformContext()
    val theme = theme
    // Each flow is seeded with the stored value, so the first frame shows the current setting
    // before the flow emits.
    val ortho = prefs.orthoProjectionFlow.collectAsState(prefs.orthoProjection)
    val inertia = prefs.cameraInertiaFlow.collectAsState(prefs.cameraInertia)
    LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
        item {
            BedMenuItem(stringResource(Res.string.MenuCameraOrtho), Res.drawable.camera_mode_0_28, checked = ortho.value) {
                scope.launch { toggleOrthoProjection(ortho) }
            }
        }
        item {
            BedMenuItem(stringResource(Res.string.MenuCameraInertia), Res.drawable.camera_mode_1_28, checked = inertia.value) {
                scope.launch { toggleCameraInertia(inertia) }
            }
        }
        item {
            BedMenuItem(stringResource(Res.string.MenuCameraControlMode), Res.drawable.hand_point_up_outline_28) {
                scope.launch { showCameraControlModeDialog(scope, ctx, theme) }
            }
        }
    }
}

/**
 * Transform (of the selected object): position, rotation and scale (previewed while scrolled,
 * applied when folded), flatten onto a face, auto-orient; arrange the bed.
 */
@Composable
internal fun TransformMenu(state: BedState, menuState: BedMenuState, snackbars: SnackbarsHostState, scope: CoroutineScope) {
    // Transform edits need both a selected index and a loaded model; arranging needs only the
    // model.
    val selected = state.selectedObject != -1 && state.model != null
    LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
        item {
            UnfoldBedMenuItem(menuState, "position", stringResource(Res.string.MenuTransformPosition), Res.drawable.menu_orientation_position_28, 180f, selected) {
                PositionContent(state, scope)
            }
        }
        item {
            UnfoldBedMenuItem(menuState, "rotation", stringResource(Res.string.MenuTransformRotation), Res.drawable.menu_orientation_rotation_28, 250f, selected) {
                RotationContent(state, scope)
            }
        }
        item {
            UnfoldBedMenuItem(menuState, "scale", stringResource(Res.string.MenuTransformScale), Res.drawable.menu_scale_28, 300f, selected) {
                ScaleContent(state, scope)
            }
        }
        item {
            BedMenuItem(stringResource(Res.string.MenuTransformFlatten), Res.drawable.menu_orientation_flatten_28, enabled = selected, checked = state.showFlatten) {
                // The flatten overlay is drawn by GL, so after the flag flips the GL view is asked
                // to redraw.
                state.showFlatten = !state.showFlatten
                scope.launch { state.eventFlow.emit(GLEvent.Invalidate) }
            }
        }
        item {
            BedMenuItem(stringResource(Res.string.MenuTransformAutoOrient), Res.drawable.menu_orientation_auto_28, enabled = selected) {
                scope.launch { autoOrientModel(snackbars, state) }
            }
        }
        item {
            BedMenuItem(stringResource(Res.string.MenuTransformArrange), Res.drawable.grid_layout_outline_28, enabled = state.model != null) {
                scope.launch { arrangeBed(state, snackbars) }
            }
        }
    }
}

/**
 * An axis' scroll under its title; a tap on the title asks for the value.
 */
@Composable
private fun AxisScroll(title: String, scroll: PositionScrollState, synced: List<PositionScrollState> = emptyList(), shown: (Float) -> String = scroll.formatter, onEdit: (Float) -> Unit) {
    val ctx = platformContext()
    val theme = theme
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth()) {
        // A tap on the title opens a signed decimal input prefilled with the formatted value. A
        // comma is accepted as the decimal separator by turning it into a dot, and text that does
        // not parse as a number is ignored.
        Box(Modifier.clickable {
            scope.launch {
                buildInputFieldAlertDialog(ctx, theme) {
                    this.title = title
                    signedNumber = true
                    val shownValue = scroll.formatter(scroll.value)
                    input(shownValue, keyboardType = KeyboardType.Decimal) { text ->
                        // The prefilled text is rounded; confirmed unchanged, it leaves the value.
                        if (text != shownValue) text.replace(',', '.').toFloatOrNull()?.let(onEdit)
                    }
                }.show()
            }
        }) {
            // The title goes through shown, so a caller can display something other than the raw
            // scroll value, such as millimetres.
            PositionScrollTitle(scroll) { append("$title: ${shown(it)}") }
        }
        PositionScroll(scroll, synced, modifier = Modifier.fillMaxWidth().height(44.dp))
    }
}

@Composable
private fun PositionContent(state: BedState, scope: CoroutineScope) {
    val obj = state.selectedObject
    // The translation is read once, when the panel opens; with no model the vector stays as
    // Vec3d() makes it. The same vector is shared with the effects and the disposal below.
    val translation = remember { Vec3d().also { state.model?.getTranslation(obj, it) } }
    // The X and Y scrolls start at the object's current translation.
    val stateXY = listOf(rememberPositionScrollState(translation.x.toFloat()), rememberPositionScrollState(translation.y.toFloat()))
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, this effect starts once when the panel is shown and runs until the panel
    // folds.
    LaunchedEffect(Unit) { translateModelsOnEvents(state, lifecycle, obj, translation, stateXY) }
    // Each scroll's effect restarts on every new value and cancels the previous run, so only the
    // latest value is applied.
    stateXY.forEachIndexed { i, scroll -> LaunchedEffect(scroll.value) { applySelectionTranslate(state, i, stateXY, translation) } }
    // Folding disposes the panel; the disposal object gets the scrolls and the shared translation
    // for the final step.
    DisposableEffect(Unit) { TranslateModelDispose(obj, stateXY, translation, scope, state) }
    Column {
        // Index 0 is X and 1 is Y, matching stateXY; a typed value is set through SetScrollValueXY
        // in the scope passed in.
        listOf(Res.string.MenuTransformPositionXValue, Res.string.MenuTransformPositionYValue).forEachIndexed { i, title ->
            AxisScroll(stringResource(title), stateXY[i]) { scope.launch(block = SetScrollValueXY(stateXY, i, it)) }
        }
    }
}

@Composable
private fun RotationContent(state: BedState, scope: CoroutineScope) {
    val obj = state.selectedObject
    // Rotation scrolls are relative: all three start at 0 and range from -180 to 180, whatever the
    // object's current rotation.
    val stateXYZ = List(3) { rememberPositionScrollState(0f, 1f, { -180f }, { 180f }) }
    // The effect object is built for axis i and invoked with the effect's own coroutine scope.
    stateXYZ.forEachIndexed { i, scroll -> LaunchedEffect(scroll.value) { ApplySelectionRotate(state, i, stateXYZ)(this) } }
    DisposableEffect(Unit) { RotateModelDispose(obj, stateXYZ, scope, state) }
    Column {
        listOf(Res.string.MenuTransformRotationXValue, Res.string.MenuTransformRotationYValue, Res.string.MenuTransformRotationZValue).forEachIndexed { i, title ->
            AxisScroll(stringResource(title), stateXYZ[i]) { scope.launch(block = SetScrollValueXYZ(stateXYZ, i, it)) }
        }
    }
}

@Composable
private fun ScaleContent(state: BedState, scope: CoroutineScope) {
    val obj = state.selectedObject
    // The scale is read once. scale[i] times 100 seeds each percentage scroll, so a scale of 1.5
    // starts at 150 within the range 1 to 1000.
    val scale = remember { Vec3d().also { state.model?.getScale(obj, it) } }
    val min = remember { Vec3d() }
    // min is remembered before max, so the single getBoundingBoxExact call that builds max can
    // fill both.
    val max = remember { Vec3d().also { state.model?.getBoundingBoxExact(obj, min, it) } }
    val stateXYZ = List(3) { rememberPositionScrollState((scale[it] * 100).toFloat(), 1f, { 1f }, { 1000f }) }
    // Linked by default, so an edit of one axis also reaches the others; neither switch is kept
    // once the panel folds.
    val link = remember { mutableStateOf(true) }
    var mm by remember { mutableStateOf(false) }
    stateXYZ.forEachIndexed { i, scroll -> LaunchedEffect(scroll.value) { ApplySelectionScale(state, i, scale, scroll)(this) } }
    DisposableEffect(Unit) { ScaleModelDispose(obj, stateXYZ, scope, state) }
    Column {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(horizontal = 12.dp)) {
            Text(stringResource(Res.string.MenuTransformScaleLink), color = theme.textColors.primary, fontSize = 14.sp, modifier = Modifier.padding(top = 6.dp))
            Switch(link.value) { link.value = it }
            Text(stringResource(Res.string.MenuTransformScaleMM), color = theme.textColors.primary, fontSize = 14.sp, modifier = Modifier.padding(top = 6.dp))
            Switch(mm) { mm = it }
        }
        // In mm mode the size is the bounding box extent divided by the current scale, times the
        // percentage. For example, an axis 40 mm long at scale 2 is 20 mm unscaled, so 150 % reads
        // 30 mm.
        listOf(Res.string.MenuTransformScaleXValue, Res.string.MenuTransformScaleYValue, Res.string.MenuTransformScaleZValue).forEachIndexed { i, title ->
            // In mm the scroll's percentage is shown as the size it gives.
            val shown: (Float) -> String = if (mm) {
                { v -> ((max[i] - min[i]) / scale[i] * v / 100).roundToInt().toString() + " mm" }
            } else {
                { v -> "${v.toInt()} %" }
            }
            // When linked, the other two scrolls (stateXYZ without this one) are passed as synced.
            AxisScroll(stringResource(title), stateXYZ[i], if (link.value) stateXYZ - stateXYZ[i] else emptyList(), shown) {
                scope.launch {
                    // A typed value is read as millimetres or as a percentage, depending on the mm
                    // switch.
                    if (mm) setScaledPositions(it, max, i, min, stateXYZ, link) else setPositions(stateXYZ, i, it, link)
                }
            }
        }
    }
}

/**
 * Modifiers (of the selected object): its extruder, painting supports, seam and fuzzy skin.
 */
@Composable
internal fun ModifiersMenu(state: BedState, menuState: BedMenuState, snackbars: SnackbarsHostState, scope: CoroutineScope) {
    val ctx = platformContext()
    val theme = theme
    val repo = remember { MiraTra.koin.get<Slic3rConfigRepo>() }
    val selected = state.selectedObject != -1 && state.model != null
    val extruderTitle = stringResource(Res.string.MenuModifiersExtruder)
    LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
        // The extruder item appears only for beds with more than one extruder.
        if (state.bed.extrudersCount > 1) item {
            BedMenuItem(extruderTitle, Res.drawable.slot_filament_28, enabled = selected) {
                scope.launch { ExtruderPickerLauncher(ctx, theme, extruderTitle, state, scope).run() }
            }
        }
        item {
            UnfoldBedMenuItem(menuState, "supports", stringResource(Res.string.MenuModifiersSupports), Res.drawable.print_support_28, 230f, selected) {
                // The support material warning check runs once each time the supports panel
                // unfolds.
                LaunchedEffect(Unit) { SupportMaterialWarning(repo, snackbars).run() }
                // Type 0 is supports; seam uses 1 and fuzzy skin 2 below, and fuzzy skin offers
                // only enforce and erase.
                PaintContent(state, 0, listOf(PaintMode.Enforce to Res.string.MenuModifiersSupportsModeEnforce, PaintMode.Block to Res.string.MenuModifiersSupportsModeBlock, PaintMode.Erase to Res.string.MenuModifiersModeErase))
            }
        }
        item {
            UnfoldBedMenuItem(menuState, "seam", stringResource(Res.string.MenuModifiersSeam), Res.drawable.menu_modifiers_seam_28, 230f, selected) {
                PaintContent(state, 1, listOf(PaintMode.Enforce to Res.string.MenuModifiersSeamModeEnforce, PaintMode.Block to Res.string.MenuModifiersSeamModeBlock, PaintMode.Erase to Res.string.MenuModifiersModeErase))
            }
        }
        item {
            UnfoldBedMenuItem(menuState, "fuzzy", stringResource(Res.string.MenuModifiersFuzzySkin), Res.drawable.menu_modifiers_fuzzy_skin_28, 230f, selected) {
                PaintContent(state, 2, listOf(PaintMode.FuzzySkin to Res.string.MenuModifiersFuzzySkinEnforce, PaintMode.Erase to Res.string.MenuModifiersModeErase))
            }
        }
    }
}

/**
 * Painting the selected object (type 0 supports, 1 seam, 2 fuzzy skin) while shown: the brush
 * mode (a pager), its radius, the orientation lock, undo and redo. Folding applies the paint.
 */
@Composable
private fun PaintContent(state: BedState, type: Int, modes: List<Pair<PaintMode, StringResource>>) {
    // Without a model nothing is drawn and no selector is made.
    val model = state.model ?: return
    val obj = state.selectedObject
    val scope = rememberCoroutineScope()
    // The selector is made once per showing of the panel, from the object's stored paint of this
    // type, so each unfold starts from the paint already applied.
    val selector = remember { TriangleSelector(model, obj, type) }
    // Installs the selector, switches the bed into this type's paint mode and bumps updateCounter.
    // The last when yields this type's disposal object, which receives the selector and the state
    // and runs when the panel folds.
    DisposableEffect(selector) {
        state.paintTriangleSelector = selector
        when (type) {
            0 -> state.paintSupportsMode = true
            1 -> state.paintSeamMode = true
            else -> state.paintFuzzySkinMode = true
        }
        state.updateCounter++
        when (type) {
            0 -> SupportPaintDispose(selector, state)
            1 -> SeamPaintDispose(selector, state)
            else -> FuzzySkinPaintDispose(selector, state)
        }
    }
    // One page per mode; the current page sets the brush mode.
    val pager = rememberPagerState { modes.size }
    LaunchedEffect(pager.currentPage) { state.paintMode = modes[pager.currentPage].first }
    // The radius starts from the bed's last radius and is kept between 2 and 40; the stable value
    // is stored, not the value that is still moving.
    val radius = rememberPositionScrollState(state.paintRadius, 1f, { 2f }, { 40f })
    LaunchedEffect(radius.value) { state.paintRadius = radius.stableValue }
    Column {
        // A tap anywhere on the pager runs its scroll job in this composable's own scope.
        HorizontalPager(pager, Modifier.fillMaxWidth().height(28.dp).clickable { scope.launch(block = PainterModePagerScrollJob(pager)) }) {
            Text(stringResource(modes[it].second), color = theme.accent, fontSize = 16.sp, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        }
        Text(stringResource(Res.string.MenuModifiersSwipeToChangeMode), color = theme.textColors.secondary, fontSize = 12.sp, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        PositionScrollTitle(radius) { append(stringResource(Res.string.MenuModifiersPaintRadius) + ": " + it.toInt()) }
        PositionScroll(radius, modifier = Modifier.fillMaxWidth().height(44.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f).clickable {
                // Cycles the orientation mode to the ordinal plus one modulo the entry count, so
                // the last entry wraps to the first.
                state.paintOrientationMode = PaintOrientationMode.entries[(state.paintOrientationMode.ordinal + 1) % PaintOrientationMode.entries.size]
            }.padding(12.dp)) {
                AnimatedContent(state.paintOrientationMode, content = ComposableSingletonsBedScreenKt.paintOrientationModeLabel)
            }
            BedMenuItem(stringResource(Res.string.MenuModifiersUndo), Res.drawable.arrow_uturn_left_outline_28, enabled = state.paintUndoStack.canUndo) {
                // Enabled only while the stack can undo. The restored states mark the selector for
                // a rebuild, and the GL view is invalidated to draw them.
                selector.deserialize(state.paintUndoStack.undo())
                scope.launch { state.eventFlow.emit(GLEvent.Invalidate) }
            }
            BedMenuItem(stringResource(Res.string.MenuModifiersRedo), Res.drawable.arrow_uturn_right_outline_28, enabled = state.paintUndoStack.canRedo) {
                selector.deserialize(state.paintUndoStack.redo())
                scope.launch { state.eventFlow.emit(GLEvent.Invalidate) }
            }
        }
    }
}

/**
 * Slice: while there is no result, the item that slices; then the preview's estimated time and
 * layers, its layer range and role toggles (with the time of each role), export / share / send the
 * G-code, and the ad banner.
 */
@Composable
internal fun SliceMenu(state: BedState, snackbars: SnackbarsHostState, objectsCount: Int, sliceJob: suspend (CoroutineScope) -> Unit, scope: CoroutineScope) {
    val result = state.gcodeResult
    // A missing result or a disabled viewer both lead to the Slice item alone.
    if (!state.isViewerEnabled || result == null) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 8.dp)) {
            // Slicing needs at least one object and no slicing already running.
            BedMenuItem(stringResource(Res.string.menuSlice), Res.drawable.magic_wand_outline_28, enabled = objectsCount > 0 && !state.isSlicing()) {
                // sliceJob is launched as the coroutine body and receives the launched scope.
                scope.launch(block = sliceJob)
            }
            if (objectsCount == 0) {
                Text(stringResource(Res.string.SliceFailedNoModels), color = theme.textColors.secondary, fontSize = 14.sp)
            }
        }
        return
    }
    // Keyed on the result, so a new slicing result starts the preview's remembered state, such as
    // the layer range, afresh.
    key(result) {
        SlicePreview(state, result, snackbars, scope)
    }
}

/**
 * Indexed by ExtrusionRole.value, so the order must follow the role values; each English text is
 * looked up through slic3rLocalized.
 */
private val ROLE_NAMES = listOf(
    "None", "Perimeter", "External perimeter", "Overhang perimeter", "Internal infill", "Solid infill",
    "Top solid infill", "Ironing", "Bridge infill", "Gap fill", "Skirt/Brim", "Support material",
    "Support material interface", "Wipe tower", "Custom"
)

@Composable
private fun timeText(seconds: Float): String {
    // Rounds to whole seconds, then splits them into hours, minutes and seconds: 3725 s gives 1 h
    // 2 min 5 s. Minutes appear from 60 s on even when they are zero, so 3605 s gives 1 h 0 min 5
    // s.
    val s = seconds.roundToInt()
    return buildString {
        if (s >= 3600) append("${s / 3600} ${stringResource(Res.string.menuSliceInfoHour)} ")
        if (s >= 60) append("${s % 3600 / 60} ${stringResource(Res.string.menuSliceInfoMinute)} ")
        append("${s % 60} ${stringResource(Res.string.menuSliceInfoSecond)}")
    }
}

@Composable
private fun SlicePreview(state: BedState, result: GCodeProcessorResult, snackbars: SnackbarsHostState, scope: CoroutineScope) {
    val theme = theme
    val activity = localActivity()
    // The count of layer heights in the result bounds both scrolls.
    val layers = result.layersZ.size.toFloat()
    // from starts at the first layer and to at the last, so the whole print shows at first; both
    // range from 1 to the layer count.
    val from = rememberPositionScrollState(1f, 1f, { 1f }, { layers })
    val to = rememberPositionScrollState(layers, 1f, { 1f }, { layers })
    // The job holder survives recompositions and is handed to each sync run.
    val rangeJob = remember { mutableStateOf<Job?>(null) }
    // Reruns whenever either bound changes.
    LaunchedEffect(from.value, to.value) { syncMenuScrollPositions(to, from, scope, rangeJob, state) }
    val visible = ExtrusionRole.entries.filter { it in state.viewerRoles }
    // The total time of the roles shown in the viewer, summed as Double and then narrowed; it is
    // passed to buildSegmentValues together with those roles.
    val enabledTime = visible.sumOf { result.getEstimatedTime(it).toDouble() }.toFloat()

    Column(Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState()).padding(horizontal = 12.dp)) {
        Text(
            "${stringResource(Res.string.MenuSliceInfo)}: ${timeText(result.estimatedTime)}, ${stringResource(Res.string.MenuSliceInfoLayers)}: ${layers.toInt()}",
            color = theme.textColors.primary, fontSize = 14.sp
        )
        // Keyed on the upper bound: a composable formatter stays one lambda whatever it captures, so
        // without the key a new bound would recompose the formatter alone, not the title's text.
        val upper = to.visibleValue.toInt()
        key(upper) { PositionScrollTitle(from) { append(stringResource(Res.string.MenuSliceLayers) + ": " + it.toInt() + " – " + upper) } }
        PositionScroll(from, modifier = Modifier.fillMaxWidth().height(44.dp))
        PositionScroll(to, modifier = Modifier.fillMaxWidth().height(44.dp))
        Segments(Modifier.fillMaxWidth().padding(vertical = 6.dp).height(10.dp), buildSegmentValues(result, enabledTime, state.viewerRoles), ExtrusionRoleColor(theme))
        // Rows appear only for roles with a non-zero estimated time; each switch shows and toggles
        // the role's membership in viewerRoles.
        ExtrusionRole.entries.filter { result.getEstimatedTime(it) > 0f }.forEach { role ->
            val checked = role in state.viewerRoles
            Row(Modifier.fillMaxWidth().heightIn(min = 40.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(12.dp).clip(CircleShape).background(role.getColor(theme)))
                Text(ROLE_NAMES[role.value].slic3rLocalized(), Modifier.weight(1f).padding(horizontal = 8.dp), color = theme.textColors.primary, fontSize = 14.sp)
                Text(timeText(result.getEstimatedTime(role)), Modifier.padding(end = 8.dp), color = theme.textColors.secondary, fontSize = 13.sp)
                Switch(checked) { RoleToggleAction(checked, state, role.value, scope)() }
            }
        }
        // The host type is read once per preview and is not reread while the preview stays
        // composed.
        val hostType = remember { MiraTra.koin.get<Slic3rConfigRepo>().currentConfig.values["host_type"] }
        Row {
            BedMenuItem(stringResource(Res.string.MenuSliceExportToFile), Res.drawable.arrow_down_to_square_outline_28) {
                scope.launch { exportGCode(activity, result) }
            }
            BedMenuItem(stringResource(Res.string.MenuSliceShare), Res.drawable.share_external_28) {
                // Sharing does not suspend, so it runs directly in the click.
                shareGCode(activity, result)
            }
            BedMenuItem(stringResource(Res.string.MenuSliceSendToPrinter), Res.drawable.send_outline_28) {
                scope.launch { sendGCode(snackbars, result.file, result.recommendedName, false) }
            }
            // The send-and-print item is hidden for FTPS, because sendGCode's FTPS path takes no
            // print flag.
            if (hostType != "ftps") {
                BedMenuItem(stringResource(Res.string.MenuSliceSendToPrinterAndPrint), Res.drawable.send_28) {
                    scope.launch { sendGCode(snackbars, result.file, result.recommendedName, true) }
                }
            }
        }
        SliceMenuBanner(scope)
    }
}

/**
 * The slice menu's ad banner: hidden while ads are disabled in the settings, the account's level
 * is ad-free or the ad battery still runs; its close row opens the ad battery.
 */
@Composable
private fun SliceMenuBanner(scope: CoroutineScope) {
    val ctx = platformContext()
    val cloud = remember { MiraTra.koin.get<CloudController>() }
    val time = remember { MiraTra.koin.get<TimeRepo>() }
    val disableAds by prefs.disableAdsFlow.collectAsState(prefs.disableAds)
    val adBatteryUntil by prefs.adBatteryUntilFlow.collectAsState(prefs.adBatteryUntil)
    // Shown only when ads are enabled, the level is not ad-free and the ad battery has run out; an
    // adBatteryUntil equal to the current time or earlier counts as run out.
    PlatformAdBanner(
        AdBanner.SliceMenu,
        !disableAds && !cloud.isAdFreeAvailable && adBatteryUntil <= time.realTimeMillis,
        theme.surface,
        16.dp,
        Modifier.fillMaxWidth().padding(vertical = 8.dp)
    ) {
        // The ad battery needs an Android Context, so the platform context is cast to one.
        scope.launch { bedContentShowAdBattery(ctx as Context) }
    }
}

/**
 * Sends the G-code to the printer of the printer profile (host_type, print_host,
 * printhost_apikey): by FTPS, or by HTTP to OctoPrint or Klipper (which also prints it when print
 * is set), with a loading snackbar showing the upload, then the result's.
 */
@OptIn(ExperimentalUuidApi::class)
internal suspend fun sendGCode(snackbars: SnackbarsHostState, file: Path, name: String, print: Boolean) {
    // Profile values are read at call time from the current config; a missing host or key becomes
    // an empty string.
    val values = MiraTra.koin.get<Slic3rConfigRepo>().currentConfig.values
    val host = values["print_host"]?.unboxSlic3rString().orEmpty()
    val key = values["printhost_apikey"]?.unboxSlic3rString().orEmpty()
    val hostType = values["host_type"]
    // FTPS uploads through sendToPrinter and returns at once, so the print flag and the progress
    // snackbar below play no part for it.
    if (hostType == "ftps") {
        sendToPrinter(snackbars, host, key, file, name)
        return
    }
    val progress = mutableStateOf(0f)
    // A random tag lets this exact loading snackbar be removed once the upload ends.
    val tag = Uuid.random().toString()
    snackbars.push(Snackbar(Res.string.menuSliceSendToPrinterLoading, SnackbarType.Loading, tag = tag, progress = progress))
    // One upload call serves both HTTP host types. The flag is true only for Klipper, and progress
    // is written to the state that the loading snackbar shows.
    val ok = uploadToOctoprint(host, MiraTra.koin.get<HttpClient>(), hostType == "klipper", key, file, print, progress)
    snackbars.pop(tag)
    snackbars.push(
        when {
            !ok -> Snackbar(Res.string.menuSliceSendToPrinterFailed, SnackbarType.Error)
            print -> Snackbar(Res.string.MenuSliceSendToPrinterPrintStarted)
            else -> Snackbar(Res.string.menuSliceSendToPrinterOK)
        }
    )
}
