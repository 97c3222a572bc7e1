/*
 * Shows a numeric value as a horizontal ruler that the user drags or flings, plus a title line
 * above it. Drags move the main state and every synced state by the same amount, converted from
 * pixels through valueWidth. A fast release flings each state to a decayed, step-snapped target,
 * and a slow release or cancel calls cancel on each. The Canvas reads stableValue and
 * scrollProgress to place the ticks. The title shows stableValue while the user is scrolling and
 * the animatable's target otherwise.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource

import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.utils.toPx

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.edit_outline_28

@Composable
fun rememberPositionScrollState(
	initialValue: Float,
	step: Float = 1f,
	min: () -> Float = { -2500f },
	max: () -> Float = { 2500f },
	formatter: (Float) -> String = { v -> v.toInt().toString() }
): PositionScrollState {
	// remember has no keys, so the arguments are read only on first composition. The min and max
	// lambdas are still called each time the state uses them, so their bounds can change later.
	return remember {
		PositionScrollState(initialValue, step, min, max, formatter)
	}
}

@Composable
fun PositionScrollTitle(
	state: PositionScrollState,
	activeColor: Color = getTheme().accent,
	formatter: @Composable AnnotatedString.Builder.(Float) -> Unit
) {
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(20.dp), contentAlignment = Alignment.Center
	) {
		val txtBuilder = AnnotatedString.Builder()
		// While a drag is in progress the title follows stableValue. Otherwise it shows
		// animatable.targetValue, so during a fling it already shows where the value will settle.
		formatter(txtBuilder, if (state.isUserScrolling) state.stableValue else state.animatable.targetValue)

		val txt = txtBuilder.toAnnotatedString()

		// Compose matches these keys against inline-content annotations, so a formatter that
		// appends inline content with the id "edit" gets the icon, tinted with activeColor. The
		// map is rebuilt only when activeColor changes.
		val inlines = remember(activeColor) {
			mapOf(
				"edit" to InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)) {
					Icon(
						painter = painterResource(Res.drawable.edit_outline_28),
						contentDescription = null,
						tint = activeColor
					)
				}
			)
		}

		Text(
			text = txt,
			modifier = Modifier
				.wrapContentSize(),
			color = activeColor,
			fontSize = 14.sp,
			fontWeight = FontWeight.Medium,
			inlineContent = inlines
		)
	}
}

@Composable
fun PositionScroll(
	state: PositionScrollState,
	syncedStates: List<PositionScrollState> = emptyList(),
	activeColor: Color = getTheme().accent,
	modifier: Modifier = Modifier,
) {
	val textSize = 13.sp
	val highlightLineSize = 11.dp.toPx()
	val labelAreaHeight = 20.dp.toPx()
	// valueWidth is the pixel gap between adjacent ticks. It is also the divisor that turns drag
	// pixels into value units: one valueWidth of drag changes the value by 1, which is one tick
	// only when step is 1.
	val valueWidth = 28.dp.toPx()
	val fadeWidth = 32.dp.toPx()

	val inactiveLineSize = 2.5f.dp.toPx()

	val theme = getTheme()
	// One Paint is shared by every line in the draw pass, and its color is reassigned before each
	// line. Its strokeWidth also serves as the top y of a fully highlighted line.
	val paint = remember(theme) {
		Paint().apply {
			isAntiAlias = true
			style = PaintingStyle.Fill
			strokeCap = StrokeCap.Round
			strokeWidth = inactiveLineSize
		}
	}

	val measurer = rememberTextMeasurer()

	val prevValue = remember {
		mutableStateOf(state.stableValue)
	}
	val view = localView()

	// This effect reruns whenever state.value changes. It fires haptics only when stableValue
	// differs from the last value recorded, so movement within one stable value is silent.
	LaunchedEffect(state.value) {
		if (state.stableValue != prevValue.value) {
			prevValue.value = state.stableValue
			performHapticFeedback(view, HapticType.Scroll)
		}
	}

	val coroutineScope = rememberCoroutineScope()

	// The gesture block restarts only when syncedStates changes. The tracker and decay spec live
	// as long as that block does.
	val draggableModifier = modifier.pointerInput(syncedStates) {
		val tracker = VelocityTracker()
		val exp = exponentialDecay<Float>()

		// Animates the state towards the decayed target, snapped to a multiple of its step
		fun fling(exp: DecayAnimationSpec<Float>, valueWidth: Float, scope: CoroutineScope, scrollState: PositionScrollState, vel: Float) {
			val maxVelocity = 5f

			// Pixel velocity becomes value units, then is scaled. For example, vel -1000 px/s with
			// valueWidth 84 gives about 11.9, times 1.1/5 ≈ 2.62, times the sensitivity. The minus
			// sign matches the drag handler, where moving left raises the value.
			val deltaValue = -(vel / valueWidth) * 1.1f / maxVelocity * Platform.cameraDefaultSensitivity

			// Decay starts from the current animation target, not the displayed value, so a fling
			// during a running animation builds on its destination.
			val target = exp.calculateTargetValue(scrollState.animatable.targetValue, deltaValue)

			val targetCoerced = target.coerceIn(scrollState.min(), scrollState.max())
			// Clamping happens before snapping, and toInt truncates toward zero. With step 2.5, a
			// target of 7.8 becomes 7.5 and a target of -7.8 becomes -7.5.
			val snapped = (targetCoerced / scrollState.step).toInt() * scrollState.step

			scope.launch {
				// Uses a spring with damping ratio 1 and stiffness 250, so the motion settles
				// without overshoot.
				scrollState.animatable.animateTo(snapped, spring(1f, 250f))
			}
		}

		detectHorizontalDragGestures(
			onDragStart = {
				state.isUserScrolling = true
				syncedStates.forEach { it.isUserScrolling = true }
				state.syncControlOne = true
				coroutineScope.launch {
					// Running animations are stopped on a new touch so that they do not fight the
					// drag's setValue calls.
					state.animatable.stop()
					syncedStates.forEach { it.animatable.stop() }
				}
			}, onDragEnd = {
				val vel = tracker.calculateVelocity()

				if (abs(vel.x) >= 500f) {
					// Releases at 500 px/s or faster fling every state with the same velocity.
					// Slower releases hand each state to cancel.
					fling(exp, valueWidth, coroutineScope, state, vel.x)
					syncedStates.forEach { fling(exp, valueWidth, coroutineScope, it, vel.x) }
				} else {
					coroutineScope.launch { state.cancel() }
					syncedStates.forEach { coroutineScope.launch { it.cancel() } }
				}
			}, onDragCancel = {
				coroutineScope.launch { state.cancel() }
				syncedStates.forEach { coroutineScope.launch { it.cancel() } }
			}
		) { change, dragAmount ->
			tracker.addPointerInputChange(change)

			// A positive dragAmount means the finger moved right, which lowers the value. The
			// ruler therefore follows the finger.
			val deltaValue = dragAmount / valueWidth

			coroutineScope.launch {
				// Each drag event launches its own coroutine, because setValue is called from a
				// coroutine. The result is clamped to the state's current min and max.
				state.setValue((state.value - deltaValue).coerceIn(state.min(), state.max()))
				syncedStates.forEach {
					it.setValue((it.value - deltaValue).coerceIn(it.min(), it.max()))
				}
			}
		}
	}

	Canvas(modifier = draggableModifier) {
		val value = state.stableValue
		val progress = state.scrollProgress

		val textColor = theme.textColors.secondary
		val noHighlight = textColor.copy(alpha = textColor.alpha * 0.4f).compositeOver(theme.windowBackground)

		val middleX = size.width / 2f
		// The tick for stableValue is offset by the fractional progress. Example: progress 0.5
		// with valueWidth 84 px puts it 42 px left of centre.
		val startX = middleX - progress * valueWidth
		// alignOver is clamped to -1..1, and highlightMod is its magnitude. At 0 the centre tick
		// is activeColor and starts at strokeWidth. At 1 it is noHighlight and starts lower, at
		// highlightLineSize.
		val alignOver = progress.coerceIn(-1f, 1f)

		val highlightMod = alignOver.absoluteValue

		paint.color = lerp(activeColor, noHighlight, highlightMod)

		val lineTop = lerp(paint.strokeWidth, highlightLineSize, highlightMod)

		drawContext.canvas.drawLine(
			Offset(startX, lineTop),
			Offset(startX, size.height - labelAreaHeight),
			paint
		)

		// The centre label's alpha equals highlightMod, so it is skipped when the tick is exactly
		// aligned. For example, at progress 0.3 the label is drawn at alpha 0.3.
		if (highlightMod > 0f) {
			val labelColor = paint.color.copy(alpha = highlightMod)
			val textLayoutResult = measurer.measure(state.formatter(value), TextStyle(color = labelColor, fontSize = textSize))

			val x = (size.width - textLayoutResult.size.width) / 2f - progress * valueWidth

			val y = size.height - textLayoutResult.size.height

			drawText(textLayoutResult, color = labelColor, topLeft = Offset(x, y))
		}

		var tickX = startX
		var tickValue = value

		// Ticks to the left stop once they leave the canvas or once the next value would fall
		// below min. No tick is ever drawn for a value under min.
		while (tickX > 0f && tickValue >= state.min() + state.step) {
			tickX -= valueWidth
			tickValue -= state.step

			paint.color = noHighlight

			drawContext.canvas.drawLine(
				Offset(tickX, highlightLineSize),
				Offset(tickX, size.height - labelAreaHeight),
				paint
			)

			val textLayoutResult = measurer.measure(state.formatter(tickValue), TextStyle(color = paint.color, fontSize = textSize))

			drawText(textLayoutResult, color = paint.color, topLeft = Offset(tickX - textLayoutResult.size.width / 2f, size.height - textLayoutResult.size.height))
		}

		tickX = startX
		tickValue = value

		// This is the mirror of the left loop, bounded by the canvas width and by max. Each tick
		// here is placed at value + k·step.
		while (tickX < size.width && tickValue <= state.max() - state.step) {
			tickX += valueWidth
			tickValue += state.step

			// Only the next tick grows into the highlight as progress rises, mirroring the centre
			// tick fading. tickValue equals value + step exactly here because it comes from that
			// single addition.
			val nextHighlight = if (tickValue == value + state.step) {
				max(0f, alignOver)
			} else {
				0f
			}

			// The next tick's line and label colour run opposite to the centre tick's. At
			// alignOver 0.3, the next line rises 30% of the way toward strokeWidth, and its label
			// alpha is 0.7.
			val nextLineTop = lerp(highlightLineSize, paint.strokeWidth, nextHighlight)
			paint.color = lerp(noHighlight, activeColor, nextHighlight)

			drawContext.canvas.drawLine(
				Offset(tickX, nextLineTop),
				Offset(tickX, size.height - labelAreaHeight),
				paint
			)

			val textLayoutResult = measurer.measure(state.formatter(tickValue), TextStyle(color = paint.color.copy(alpha = 1f - nextHighlight), fontSize = textSize))

			drawText(textLayoutResult, color = paint.color.copy(alpha = 1f - nextHighlight), topLeft = Offset(tickX - textLayoutResult.size.width / 2f, size.height - textLayoutResult.size.height))
		}

		// The edge fades are drawn after all ticks, so ticks and labels blend into
		// windowBackground across fadeWidth at each side.
		drawRect(
			brush = Brush.linearGradient(
				colors = listOf(theme.windowBackground, Color.Transparent),
				start = Offset(0f, 0f),
				end = Offset(fadeWidth, 0f)
			),
			topLeft = Offset.Zero,
			size = Size(fadeWidth, size.height)
		)

		drawRect(
			brush = Brush.linearGradient(
				colors = listOf(theme.windowBackground, Color.Transparent),
				start = Offset(size.width, 0f),
				end = Offset(size.width - fadeWidth, 0f)
			),
			topLeft = Offset(size.width - fadeWidth, 0f),
			size = Size(fadeWidth, size.height)
		)
	}
}
