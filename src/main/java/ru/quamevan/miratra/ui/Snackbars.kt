/*
 * Draws a bottom-anchored stack of typed snackbars from a SnackbarsHostState and animates each one
 * in and out. rememberSnackbarsHostState creates the state once for its call site, with a
 * coroutine scope on Dispatchers.IO. On each composition, SnackbarsHost reads the state's
 * snackbars list and starts at most one auto-dismiss timer per entry. It then places each entry
 * above those already drawn. An entry's progress value drives both its fade and its slide, and a
 * Loading entry also shows a ring driven by the snackbar's own progress.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.utils.roundToPx
import ru.quamevan.miratra.utils.toPx
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.done_outline_28
import miratra.composeapp.generated.resources.error_outline_28
import miratra.composeapp.generated.resources.info_outline_28
import miratra.composeapp.generated.resources.warning_triangle_outline_28
import kotlin.math.max

@Composable
fun rememberSnackbarsHostState(): SnackbarsHostState {
	// This scope is cancelled when this composable leaves the composition.
	val scope = rememberCoroutineScope { Dispatchers.IO }

	return remember { SnackbarsHostState(scope) }
}

@Composable
fun SnackbarsHost(
	state: SnackbarsHostState = rememberSnackbarsHostState(),
	modifier: Modifier = Modifier
) {
	// Main-context scope for the dismiss timers; pending timers are cancelled with it when the
	// host leaves the composition.
	val scope = rememberCoroutineScope()
	val measurer = rememberTextMeasurer()

	// Every row starts at the bottom center and is then moved by a graphicsLayer translation, so
	// clipping hides any part pushed past the Box edges, such as an entry sliding in from below.
	Box(modifier.clipToBounds(), contentAlignment = Alignment.BottomCenter) {
		var offset = 0f

		// Walks from the last entry to the first, so the last entry sits lowest and each earlier
		// one stacks above it.
		state.snackbars.asReversed().forEach {
			val snackbar = it.snackbar

			// Setting dismissJob stops later recompositions from starting a second timer; a
			// lifetime of zero or less starts no timer.
			if (snackbar.lifetime > 0 && it.dismissJob == null) {
				it.dismissJob = scope.launch {
					delay(snackbar.lifetime)

					state.pop(snackbar.tag)
				}
			}

			val color = when (snackbar.type) {
				SnackbarType.Done -> theme.snackbarColors.done
				SnackbarType.Warning -> theme.snackbarColors.warning
				SnackbarType.Info, SnackbarType.Loading -> theme.snackbarColors.info
				SnackbarType.Error -> theme.snackbarColors.error
			}
			val style = TextStyle(color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
			// If title is null, titleString must be non-null or this throws.
			val text = if (snackbar.title != null) stringResource(snackbar.title) else snackbar.titleString!!
			val measured = measurer.measure(text, style).size

			// Content height is the taller of the text and the 28dp icon box, plus 20dp for the
			// 10dp inner padding above and below; the outer 8dp padding acts as the gap.
			val rowHeight = max(measured.height, 28.dp.roundToPx()) + 20.dp.toPx()
			// Downward push while hidden. With rowHeight 48px and an 8px gap, progress 0.5 gives
			// (8 + 48) * 0.5 = 28px.
			val marginOut = (8.dp.toPx() + rowHeight) * (1f - it.progress.value)
			// Negative Y shift equal to the space used by the entries already placed below.
			val marginIn = offset

			// A fully hidden snackbar adds nothing to the stack. For example, with rowHeight 48px
			// and an 8dp gap of 8px, progress 0 gives marginOut 56, so offset changes by 48 - 56 +
			// 8 = 0. Progress 1 moves it by 56.
			offset -= rowHeight - marginOut + 8.dp.toPx()

			Row(
				Modifier
					.padding(8.dp)
					.fillMaxWidth()
					.sizeIn(minHeight = 48.dp)
					.wrapContentHeight()
					.graphicsLayer {
						alpha = it.progress.value
						// This shift happens at draw time, so moving rows does not change the
						// Box's layout.
						translationY = marginIn + marginOut
					}
					.background(
						lerp(
							theme.snackbarColors.base,
							color,
							0.15f
						),
						RoundedCornerShape(if (Platform.needIOSIndication) 32.dp else 16.dp)
					)
					.padding(10.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Box(
					Modifier
						.padding(start = 4.dp, end = 14.dp)
						.size(28.dp),
					contentAlignment = Alignment.TopStart
				) {
					if (snackbar.type != SnackbarType.Loading) {
						Icon(
							painterResource(
								when (snackbar.type) {
									SnackbarType.Done -> Res.drawable.done_outline_28
									SnackbarType.Warning -> Res.drawable.warning_triangle_outline_28
									SnackbarType.Info, SnackbarType.Loading -> Res.drawable.info_outline_28
									SnackbarType.Error -> Res.drawable.error_outline_28
								}
							),
							contentDescription = null,
							Modifier.fillMaxSize(),
							tint = color
						)
					} else {
						// Multiplying by the entry's progress fills the ring as the snackbar
						// appears and empties it as the snackbar leaves.
						val progress = animateFloatAsState(snackbar.progress.value * it.progress.value)

						// The indeterminate spinner appears only when the animated product is
						// exactly -1, for example snackbar progress -1 with the entry fully shown.
						if (progress.value == -1f) {
							CircularProgressIndicator(
								color = color,
								modifier = Modifier
									.padding(4.dp)
									.fillMaxSize(),
								strokeWidth = 2.dp
							)
						} else {
							// The 0.95 factor makes a value of 1 draw 95% of the circle, with no
							// visible track behind it.
							CircularProgressIndicator(
								progress = { progress.value * 0.95f },
								color = color,
								modifier = Modifier
									.padding(4.dp)
									.fillMaxSize(),
								strokeWidth = 2.dp,
								trackColor = Color.Transparent
							)
						}
					}
				}
				Text(text, style = style)
				// Takes the row width left after the text.
				Spacer(Modifier.weight(1f))
			}
		}
	}
}
