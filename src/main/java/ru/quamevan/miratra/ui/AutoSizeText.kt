package ru.quamevan.miratra.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun AutoSizeText(
	text: String,
	modifier: Modifier = Modifier,
	style: TextStyle = TextStyle.Default,
	minFontSize: TextUnit = 9.sp,
	maxFontSize: TextUnit = 20.sp,
	stepGranularity: Float = 0.5f,
	maxLines: Int = Int.MAX_VALUE
) {
	// Wraps the plain string as an AnnotatedString and forwards every setting; inlineContent keeps
	// its empty default, while this overload's own 9.sp minimum default is passed on explicitly.
	AutoSizeText(buildAnnotatedString {
		append(text)
	}, modifier = modifier, style = style, minFontSize = minFontSize, maxFontSize = maxFontSize, stepGranularity = stepGranularity, maxLines = maxLines)
}

@Composable
fun AutoSizeText(
	text: AnnotatedString,
	inlineContent: Map<String, InlineTextContent> = emptyMap(),
	modifier: Modifier = Modifier,
	style: TextStyle = TextStyle.Default,
	minFontSize: TextUnit = 10.sp,
	maxFontSize: TextUnit = 20.sp,
	stepGranularity: Float = 0.5f,
	maxLines: Int = Int.MAX_VALUE
) {
	BoxWithConstraints(modifier, contentAlignment = Alignment.BottomCenter) {
		val measurer = rememberTextMeasurer()
		val maxWidth = constraints.maxWidth
		val maxHeight = constraints.maxHeight

		// Resets to maxFontSize whenever the text or box bounds change, so a stale size is not
		// kept while the effect re-measures.
		var bestSize by remember(text, maxWidth, maxHeight) { mutableStateOf(maxFontSize) }
		LaunchedEffect(text, maxWidth, maxHeight, style.fontWeight?.weight) {
			// With zero width or height there is nothing to fit, so bestSize stays maxFontSize and
			// the scale stays 1.
			if (maxWidth == 0) return@LaunchedEffect
			if (maxHeight == 0) return@LaunchedEffect

			// Shrink from the largest size until the text fits the box
			var fontSizeValue = maxFontSize.value
			while (fontSizeValue >= minFontSize.value) {
				// Zeroing the minimum constraints lets the measured layout shrink freely, so only
				// the maximum bounds count as overflow.
				val layout = measurer.measure(text, style.copy(fontSize = fontSizeValue.sp), constraints = constraints.copy(minWidth = 0, minHeight = 0), maxLines = maxLines)
				if (!layout.didOverflowWidth && !layout.didOverflowHeight) {
					bestSize = fontSizeValue.sp
					break
				}
				// With the defaults of 20, 10 and 0.5, this tries 20, 19.5 and so on down to 10:
				// at most 21 measurements.
				fontSizeValue -= stepGranularity
			}

			// When no step fits, the loop ends below the minimum and the size falls back to
			// maxFontSize, so the Text ellipsizes instead.
			if (fontSizeValue < minFontSize.value) {
				bestSize = maxFontSize
			}
		}

		Text(
			text,
			Modifier.graphicsLayer {
				// Text is always laid out at maxFontSize and only drawn scaled, so a 15sp best
				// size with a 20sp maximum gives 0.75.
				val scale = bestSize.value / maxFontSize.value
				scaleX = scale
				scaleY = scale
				// Scaling from the bottom centre keeps the text anchored where the box aligns it.
				transformOrigin = TransformOrigin(0.5f, 1f)
			},
			style = style.copy(fontSize = maxFontSize),
			overflow = TextOverflow.Ellipsis,
			softWrap = false,
			maxLines = maxLines,
			inlineContent = inlineContent
		)
	}
}
