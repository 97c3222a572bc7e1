/*
 * Edits a printer's bed outline in a bottom sheet and stores it in the "bed_shape" setting as a
 * comma-separated list of "XxY" points. showBedShapeBottomSheet keeps the value it finds when
 * opened, and each edit in the sheet writes a new point string through settingsState.set and bumps
 * updateCounter. A bump rebuilds a ConfigObject from the settings and reconfigures both the
 * sheet's own Bed and bedState.bed. It then bumps bedChanged, which re-renders the preview bitmap
 * through Bed2DDelegate. buildRectanglePoints and buildCirclePoints turn typed sizes, origins or
 * diameters into point strings, and BedShapeTextField forwards only numbers that parse.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.render.Bed2DDelegate
import ru.quamevan.miratra.slic3r.Bed
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.PrintConfigDef
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.slic3r.VolumeType
import ru.quamevan.miratra.ui.screen.SettingsListState
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin

// Approximates a circular bed with a polygon of "XxY" points
fun buildCirclePoints(diameter: Double): String {
    val sb = StringBuilder()
    // A zero or negative diameter yields an empty point list rather than a collapsed polygon.
    if (diameter <= 0.0) return ""

    val radius = diameter / 2.0
    // Vertex count: 72 vertices spaced 360 / 72 = 5 degrees apart.
    val count = 72
    // The loop starts at 1, so the first vertex sits at 5 degrees and the last at a full 2π turn,
    // which ends the ring at about (radius, 0).
    for (i in 1..count) {
        val angle = (2.0 * PI * i) / count
        // The comma goes before every point except the first, so the string neither starts nor
        // ends with one.
        if (i != 1) sb.append(",")
        // Coordinates use Double's own formatting rather than trimPoint, so whole values keep a
        // ".0" and values very close to zero, such as sin(2π) times the radius, can print in
        // exponent notation.
        sb.append(radius * cos(angle)).append("x").append(radius * sin(angle))
    }

    return sb.toString()
}

/**
 * Whole values print without a fraction. For example, 200.0 gives "200", while 220.4 keeps
 * "220.4".
 */
private fun trimPoint(value: Double): String {
    // roundToLong throws on NaN. Values beyond the Long range clamp, never compare equal below,
    // and fall through to toString.
    val rounded = value.roundToLong()
    // The comparison holds only when value is already a whole number inside the Long range.
    return if (rounded.toDouble() == value) {
        // Negative zero also ends up as "0" here.
        if (abs(value) == 0.0) "0" else value.toLong().toString()
    } else {
        // A fractional value keeps Double's default text; for example, 0.1 stays "0.1".
        value.toString()
    }
}

/**
 * Builds the four corners of a width by height rectangle whose origin lies x and y in from its
 * minimum corner. The corners are listed as minimum corner, max X, maximum corner, then max Y. For
 * x = 10, y = 20, width = 200 and height = 220 the result is "-10x-20,190x-20,190x200,-10x200".
 */
fun buildRectanglePoints(x: Double, y: Double, width: Double, height: Double): String {
    // The origin offset is subtracted, so a positive x pushes the minimum corner into negative
    // coordinates, and x = 0 puts the origin on that corner.
    val minX = -x
    val minY = -y
    val maxX = width - x
    val maxY = height - y
    val points = arrayOf(
        "${trimPoint(minX)}x${trimPoint(minY)}",
        "${trimPoint(maxX)}x${trimPoint(minY)}",
        "${trimPoint(maxX)}x${trimPoint(maxY)}",
        "${trimPoint(minX)}x${trimPoint(maxY)}",
    )
    // The first point is not repeated at the end, so the list always holds exactly four points.
    return points.joinToString(",")
}

/**
 * Single-line numeric field that shows value through trimPoint and reports each edit that parses
 * through onValueChange. The text comes from value only on first composition, because
 * rememberTextFieldState is not keyed on it, so later changes to value do not replace what the
 * user has typed.
 */
@Composable
private fun BedShapeTextField(
    value: Double,
    onValueChange: (Double) -> Unit,
    modifier: Modifier = Modifier,
    allowNegative: Boolean = false,
    finish: Boolean = false,
) {
    val state = rememberTextFieldState(trimPoint(value))

    // The effect is keyed only on state, so the collector keeps the onValueChange and
    // allowNegative it captured when it started.
    LaunchedEffect(state) {
        // Skip the initial value, only react to user edits
        snapshotFlow { state.text }
            .drop(1)
            .collect {
                // Text that is not a number, such as an empty field or a lone "-", is ignored, and
                // the last reported value stays in effect.
                val parsed = it.toString().toDoubleOrNull() ?: return@collect
                // Disallowed negatives stay visible in the field, but nothing is reported.
                if (!allowNegative && parsed < 0) return@collect
                onValueChange(parsed)
            }
    }

    // allowNegative also picks the Decimal keyboard over Number. finish switches the IME action
    // from Next to Done for the last field of a row.
    BasicTextField(
        state = state,
        modifier = modifier
            .background(getTheme().dividerContrast.copy(alpha = 0.4f), RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        textStyle = TextStyle(
            color = getTheme().textColors.primary,
            fontSize = 15.sp,
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = if (allowNegative) KeyboardType.Decimal else KeyboardType.Number,
            imeAction = if (finish) ImeAction.Done else ImeAction.Next
        ),
        lineLimits = TextFieldLineLimits.SingleLine,
        cursorBrush = SolidColor(getTheme().accent)
    )
}

/**
 * Opens the bed shape sheet over settingsState and keeps bedState.bed reconfigured live while
 * editing. showBottomSheet gets two callbacks. The first writes back the bed_shape value read here
 * and reconfigures bedState.bed from the repository's current config. The second only dismisses,
 * so the edited value stays in settingsState.
 */
fun showBedShapeBottomSheet(
    ctx: Any?,
    settingsState: SettingsListState,
    bedState: BedState,
) {
    val bedShapeDef = PrintConfigDef.get("bed_shape")
    // Read before the sheet opens so the first callback can put it back later.
    val shapeValue = settingsState.get(bedShapeDef)

    showBottomSheet(
        ctx,
        slic3rLocalized("Bed Shape"),
        null,
        BottomSheetHeight.Large,
        {
            // Restore the shape that was set before the sheet was opened
            settingsState.set(bedShapeDef, -1, shapeValue)
            // The shared bed is rebuilt from the repository's config, not from settingsState.
            // cameraConfigured is cleared so its view is set up again.
            val slic3rRepo = MiraTra.koin.get<Slic3rConfigRepo>()
            bedState.bed.configure(slic3rRepo.currentConfig)
            bedState.cameraConfigured = false
            dismiss()
        },
        { dismiss() },
    ) {
        val scroll = rememberScrollState()
        // The preview square and the editor card can exceed the sheet height, hence the scroll.
        Column(
            modifier = Modifier.verticalScroll(scroll)
        ) {
            // Preview bed owned by the sheet, separate from bedState.bed, so drawing the preview
            // never touches the shared instance.
            val bed = remember { Bed() }

            // Releases the preview bed once the sheet content leaves composition.
            DisposableEffect(Unit) {
                onDispose {
                    bed.release()
                }
            }

            // Bumped after every edit, including one that writes an identical string, so the
            // config block below reruns even when bedShape compares equal.
            val updateCounter = remember { mutableStateOf(0) }
            val bedShape = settingsState.get(bedShapeDef)
            // configure runs as a side effect of this remember, so both beds follow the setting
            // before the preview and the fields read their volumes during this composition.
            val config = remember(bedShape, updateCounter.value) {
                val config = ConfigObject("", settingsState.fileConfig + settingsState.memoryConfig)
                // Any exception from configure is swallowed, and config is still returned. If the
                // preview bed throws, bedState.bed is left unconfigured and cameraConfigured is
                // not cleared by this step.
                runCatching {
                    bed.configure(config)
                    bedState.bed.configure(config)
                    bedState.cameraConfigured = false
                }
                config
            }

            // Keyed only on bedShape, so the type is re-derived when the stored value changes and
            // not on counter bumps alone.
            val volumeType = remember(bedShape) {
                Bed.getVolumeType(config)
            }

            // Render trigger: each bump relaunches the drawing effect inside the preview box.
            val bedChanged = remember { mutableStateOf(0) }
            val theme = getTheme()
            val density = LocalDensity.current

            // Also runs on first composition, which starts the first preview render.
            LaunchedEffect(updateCounter.value) {
                bedState.cameraConfigured = false
                bedChanged.value = bedChanged.value + 1
            }

            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(theme.windowBackground)
            ) {
                // Created once with the theme and density of the first composition, and it draws
                // the sheet's own bed.
                val renderer = remember { Bed2DDelegate(bed, theme, density) }

                val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }
                val bitmapCloseable = remember { mutableStateOf<AutoCloseable?>(null) }
                val contentSize = remember { mutableStateOf(IntSize.Zero) }

                // Fades the preview in when the first bitmap arrives. bitmap is never reset to
                // null, so later renders swap in without a fade.
                val bitmapAlpha = animateFloatAsState(if (bitmap.value == null) 0f else 1f)

                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged {
                            // A new canvas size needs a bitmap at that pixel size. Both writes
                            // land before the relaunched effect reads contentSize.
                            bedChanged.value = bedChanged.value + 1
                            contentSize.value = it
                        },
                ) {
                    // Nothing is drawn until the first render completes. The image is drawn at the
                    // top-left at its own pixel size, with no scaling.
                    bitmap.value?.also {
                        it.prepareToDraw()
                        drawImage(
                            image = it,
                            alpha = bitmapAlpha.value,
                        )
                    }
                }

                // The previous closeable is closed only after the new image has been produced.
                // bitmapCloseable holds the one closeable that belongs to the bitmap on screen.
                LaunchedEffect(bedChanged.value) {
                    // Renders the current state of the preview bed at the last measured canvas
                    // size.
                    val (image, closeable) = renderer.draw(contentSize.value)
                    // Closing only after draw returns means the old bitmap's resource stays open
                    // for as long as that bitmap can still be on screen.
                    bitmapCloseable.value?.close()
                    bitmapCloseable.value = closeable
                    bitmap.value = image
                }

                DisposableEffect(Unit) {
                    onDispose {
                        // Frees the resource of the last bitmap. The Bed itself is released by the
                        // outer DisposableEffect.
                        bitmapCloseable.value?.close()
                    }
                }
            }

            // Rounded card that holds the shape picker and the editors for the current type.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 21.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(
                        RoundedCornerShape(
                            if (Platform.needIOSIndication)
                                32.dp
                            else
                                16.dp
                        )
                    )
                    .background(theme.surface)
            ) {
                val context = platformContext()
                // showSelectionDialog is awaited inside a coroutine, so the click handler launches
                // it here rather than blocking.
                val scope = rememberCoroutineScope()

                Row(
                    modifier = Modifier
                        .sizeIn(minHeight = 52.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(16.dp))
                        .clickable {
                            scope.launch {
                                // The dialog lists every VolumeType with the current one passed
                                // in. A null result returns early and leaves the setting
                                // unchanged.
                                val selected = showSelectionDialog(
                                    context,
                                    theme,
                                    VolumeType.entries,
                                    volumeType
                                ) { slic3rLocalized(it.label) } ?: return@launch
                                // Picking a type replaces the whole outline with that type's
                                // defaultPoints, so earlier sizes and origins are not carried
                                // over.
                                settingsState.set(bedShapeDef, -1, selected.defaultPoints)
                                updateCounter.value = updateCounter.value + 1
                            }
                        }
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = slic3rLocalized("Shape"),
                        color = theme.textColors.primary,
                        fontSize = 16.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f)
                    )

                    // Shows the type derived from config, so it follows the setting rather than
                    // the last dialog choice.
                    Text(
                        text = slic3rLocalized(volumeType.label),
                        color = theme.textColors.secondary,
                        fontSize = 15.sp,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 6.dp)
                    )
                }

                // Only Rectangle and Circle get editor rows. Every other type shows the Shape row
                // alone.
                when (volumeType) {
                    VolumeType.Rectangle -> {
                        Row(
                            modifier = Modifier
                                .sizeIn(minHeight = 52.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = slic3rLocalized("Size"),
                                color = theme.textColors.primary,
                                fontSize = 16.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .weight(1f)
                            )

                            // Size comes from the configured preview bed, not from parsing the
                            // stored string.
                            val volumeSize = bed.volumeMax - bed.volumeMin

                            // A width edit re-reads origin and height from bed when it fires, and
                            // values below 1 are raised to 1. With min (-10,-10), max (190,190)
                            // and 250 typed, the edit writes "-10x-10,240x-10,240x190,-10x190".
                            BedShapeTextField(
                                value = volumeSize.x,
                                onValueChange = { new ->
                                    val sz = bed.volumeMax - bed.volumeMin

                                    settingsState.set(
                                        bedShapeDef,
                                        -1,
                                        buildRectanglePoints(
                                            x = -bed.volumeMin.x,
                                            y = -bed.volumeMin.y,
                                            width = new.coerceAtLeast(1.0),
                                            height = sz.y,
                                        )
                                    )
                                    updateCounter.value = updateCounter.value + 1
                                },
                                modifier = Modifier.width(64.dp)
                            )

                            Spacer(Modifier.width(8.dp))

                            // A height edit mirrors the width field: width and origin come from
                            // bed, values below 1 become 1, and this field ends the row with Done.
                            BedShapeTextField(
                                value = volumeSize.y,
                                onValueChange = { new ->
                                    val sz = bed.volumeMax - bed.volumeMin

                                    settingsState.set(
                                        bedShapeDef,
                                        -1,
                                        buildRectanglePoints(
                                            x = -bed.volumeMin.x,
                                            y = -bed.volumeMin.y,
                                            width = sz.x,
                                            height = new.coerceAtLeast(1.0),
                                        )
                                    )
                                    updateCounter.value = updateCounter.value + 1
                                },
                                modifier = Modifier.width(64.dp),
                                finish = true,
                            )
                        }

                        Row(
                            modifier = Modifier
                                .sizeIn(minHeight = 52.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Origin is shown as the negated minimum corner, so a bed spanning
                            // (-100,-100) to (100,100) shows 100 and 100.
                            Text(
                                text = slic3rLocalized("Origin"),
                                color = theme.textColors.primary,
                                fontSize = 16.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .weight(1f)
                            )

                            // Negatives are allowed, so the origin may lie outside the bed. Typing
                            // 0 for X on a 200 by 200 bed with Y origin 100 writes
                            // "0x-100,200x-100,200x100,0x100".
                            BedShapeTextField(
                                value = -bed.volumeMin.x,
                                onValueChange = { new ->
                                    val sz = bed.volumeMax - bed.volumeMin

                                    settingsState.set(
                                        bedShapeDef,
                                        -1,
                                        buildRectanglePoints(
                                            x = new,
                                            y = -bed.volumeMin.y,
                                            width = sz.x,
                                            height = sz.y,
                                        )
                                    )
                                    updateCounter.value = updateCounter.value + 1
                                },
                                modifier = Modifier.width(64.dp),
                                allowNegative = true,
                            )

                            Spacer(Modifier.width(8.dp))

                            // A Y origin edit keeps the X origin and both sizes read from bed at
                            // that moment.
                            BedShapeTextField(
                                value = -bed.volumeMin.y,
                                onValueChange = { new ->
                                    val sz = bed.volumeMax - bed.volumeMin

                                    settingsState.set(
                                        bedShapeDef,
                                        -1,
                                        buildRectanglePoints(
                                            x = -bed.volumeMin.x,
                                            y = new,
                                            width = sz.x,
                                            height = sz.y,
                                        )
                                    )
                                    updateCounter.value = updateCounter.value + 1
                                },
                                modifier = Modifier.width(64.dp),
                                allowNegative = true,
                                finish = true,
                            )
                        }
                    }

                    VolumeType.Circle -> {
                        Row(
                            modifier = Modifier
                                .sizeIn(minHeight = 52.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = slic3rLocalized("Diameter"),
                                color = theme.textColors.primary,
                                fontSize = 16.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .weight(1f)
                            )

                            // The diameter is taken as the X extent of the preview bed. Typing 200
                            // writes 72 points on a circle of radius 100, and values below 1
                            // become 1 before buildCirclePoints sees them.
                            BedShapeTextField(
                                value = bed.volumeMax.x - bed.volumeMin.x,
                                onValueChange = { new ->
                                    settingsState.set(
                                        bedShapeDef,
                                        -1,
                                        buildCirclePoints(new.coerceAtLeast(1.0))
                                    )
                                    updateCounter.value = updateCounter.value + 1
                                },
                                modifier = Modifier.width(64.dp),
                                finish = true
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
