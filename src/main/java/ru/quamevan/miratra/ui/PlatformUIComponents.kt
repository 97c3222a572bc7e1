/*
 * Provides adaptive UI controls: a switch and navigation rail and bar wrappers that draw an
 * iOS-style variant when Platform.needIOSIndication is set and a Material 3 component otherwise,
 * both colored from `theme`. CupertinoSwitch builds the iOS-style switch from Compose primitives.
 * It merges three animations (thumb stretch, track color, thumb bias), driven by interaction state
 * and `checked`, with two effects: one plays haptics on changes and one turns drag distance into
 * toggle callbacks. All animation specs here come from cupertinoTween and its custom cubic easing.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.utils.toPx

/**
 * Default easing for cupertinoTween, and so for every animation spec in this file.
 */
val CupertinoEasing = CubicBezierEasing(0.28330f, 0.99000f, 0.31833f, 0.99000f)

private const val CupertinoTransitionDuration = 400
/**
 * 300 ms overrides the 400 ms default of cupertinoTween.
 */
private val AspectRatioAnimationSpec = cupertinoTween<Float>(300)
private val ColorAnimationSpec = cupertinoTween<Color>(300)
/**
 * The thumb's slide and its press stretch share one Float spec, so both run on the same timing.
 */
private val AlignmentAnimationSpec = AspectRatioAnimationSpec
/**
 * Inset between track edge and thumb on every side; justBeforeEnd also subtracts it twice.
 */
private val ThumbPadding = 2.dp

/**
 * Wraps tween with defaults of 400 ms, no delay and CupertinoEasing; callers override only what
 * differs.
 */
fun <T> cupertinoTween(
	durationMillis: Int = CupertinoTransitionDuration,
	delayMillis: Int = 0,
	easing: Easing = CupertinoEasing
) = tween<T>(durationMillis, delayMillis, easing)

@Composable
fun Switch(
	checked: Boolean,
	enabled: Boolean = true,
	modifier: Modifier = Modifier,
	onCheckedChange: (Boolean) -> Unit
) {
	// The iOS branch overrides only the checked track color and keeps the other
	// CupertinoSwitchDefaults colors.
	if (Platform.needIOSIndication) {
		CupertinoSwitch(
			checked = checked,
			onCheckedChange = onCheckedChange,
			modifier = modifier,
			colors = CupertinoSwitchDefaults.colors(
				checkedTrackColor = theme.accent
			),
			enabled = enabled
		)
	} else {
		// The fixed 32 dp height sits ahead of the caller's modifier in the chain. The disabled
		// track colors equal the enabled ones, so disabling does not change the track.
		androidx.compose.material3.Switch(
			checked = checked,
			onCheckedChange = onCheckedChange,
			modifier = Modifier.height(32.dp).then(modifier),
			enabled = enabled,
			colors = SwitchDefaults.colors(
				checkedTrackColor = theme.accent,
				uncheckedTrackColor = theme.accent.copy(alpha = 0.05f),
				
				disabledCheckedTrackColor = theme.accent,
				disabledUncheckedTrackColor = theme.accent.copy(alpha = 0.05f)
			)
		)
	}
}

@Composable
fun AdaptiveNavigationRail(
	modifier: Modifier = Modifier,
	content: @Composable ColumnScope.() -> Unit
) {
	// The iOS branch is a bare 80 dp column with no container color or insets, with items centered
	// vertically.
	if (Platform.needIOSIndication) {
		Column(
			modifier = modifier.then(
				Modifier.width(80.dp)
					.padding(horizontal = 4.dp)
			),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			content()
		}
	} else {
		// Zero WindowInsets removes the rail's default inset padding.
		NavigationRail(
			modifier = modifier,
			containerColor = theme.windowBackground,
			windowInsets = WindowInsets(0, 0, 0, 0)
		) {
			content()
		}
	}
}

@Composable
fun ColumnScope.AdaptiveNavigationRailItem(
	selected: Boolean,
	onClick: () -> Unit,
	icon: @Composable () -> Unit,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	label: @Composable (() -> Unit)? = null
) {
	// Each item takes an equal share of the column height through weight(1f). Surface provides
	// contentColor through LocalContentColor, so icon and label turn accent when selected.
	if (Platform.needIOSIndication) {
		Surface(
			modifier = Modifier.fillMaxWidth().weight(1f),
			color = Color.Transparent,
			contentColor = if (selected) theme.accent else theme.textColors.primary
		) {
			// The caller's modifier comes after padding and clickable, so it styles the content
			// inside the click area, and the outer 4 dp lies outside it.
			Column(
				modifier = Modifier
					.padding(4.dp)
					.clickable(
						enabled = enabled,
						onClick = onClick
					).then(modifier),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				icon()
				
				// The 6 dp gap appears only when a label is present.
				if (label != null) {
					Spacer(Modifier.height(6.dp))
					
					label()
				}
			}
		}
	} else {
		// The selected icon is drawn in onAccent on an accent indicator, and labels go accent or
		// secondary.
		NavigationRailItem(
			selected = selected,
			onClick = onClick,
			icon = icon,
			modifier = modifier,
			enabled = enabled,
			label = label,
			colors = NavigationRailItemDefaults.colors(
				indicatorColor = theme.accent,
				selectedIconColor = theme.textColors.onAccent,
				unselectedIconColor = theme.textColors.secondary,
				selectedTextColor = theme.accent,
				unselectedTextColor = theme.textColors.secondary
			)
		)
	}
}

@Composable
fun AdaptiveNavigationBar(
	modifier: Modifier = Modifier,
	content: @Composable RowScope.() -> Unit
) {
	if (Platform.needIOSIndication) {
		// The fixed 80 dp height and 8 dp vertical padding are appended after the caller's
		// modifier.
		Row(
			modifier = modifier
				.height(80.dp)
				.then(Modifier.padding(vertical = 8.dp)),
			horizontalArrangement = Arrangement.SpaceEvenly,
			verticalAlignment = Alignment.CenterVertically
		) {
			content()
		}
	} else {
		NavigationBar(
			modifier = modifier,
			containerColor = theme.windowBackground,
			windowInsets = WindowInsets(0, 0, 0, 0)
		) {
			content()
		}
	}
}

@Composable
fun RowScope.AdaptiveNavigationBarItem(
	selected: Boolean,
	onClick: () -> Unit,
	icon: @Composable () -> Unit,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	label: @Composable (() -> Unit)? = null
) {
	// Same layout as the iOS rail item, but weight(1f) splits the row width equally among items.
	if (Platform.needIOSIndication) {
		Surface(
			modifier = Modifier.weight(1f),
			color = Color.Transparent,
			contentColor = if (selected) theme.accent else theme.textColors.primary
		) {
			Column(
				modifier = Modifier
					.padding(4.dp)
					.clickable(
						enabled = enabled,
						onClick = onClick
					).then(modifier),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				icon()
				
				if (label != null) {
					Spacer(Modifier.height(6.dp))
					
					label()
				}
			}
		}
	} else {
		// Colors match the Material rail item so both navigation forms look alike.
		NavigationBarItem(
			selected = selected,
			onClick = onClick,
			icon = icon,
			modifier = modifier,
			enabled = enabled,
			label = label,
			colors = NavigationBarItemDefaults.colors(
				indicatorColor = theme.accent,
				selectedIconColor = theme.textColors.onAccent,
				unselectedIconColor = theme.textColors.secondary,
				selectedTextColor = theme.accent,
				unselectedTextColor = theme.textColors.secondary
			)
		)
	}
}

/**
 * Draws an iOS-style switch. Tapping goes through toggleable, and dragging the thumb past either
 * end also calls onCheckedChange. Both paths report through the callback, and the visual state
 * follows only the `checked` argument.
 */
@Composable
fun CupertinoSwitch(
	checked: Boolean,
	onCheckedChange: ((Boolean) -> Unit),
	modifier: Modifier = Modifier,
	thumbContent: @Composable (() -> Unit)? = null,
	colors: CupertinoSwitchColors = CupertinoSwitchDefaults.colors(),
	enabled: Boolean = true,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
	// Both states come from the same interactionSource that toggleable feeds.
	val pressed by interactionSource.collectIsPressedAsState()
	val hovered by interactionSource.collectIsHoveredAsState()
	
	// Thumb width over height: 1.25 stretches the thumb 25% wider while pressed or hovered.
	val scaleX by animateFloatAsState(
		targetValue = if (pressed || hovered) 1.25f else 1.0f,
		animationSpec = AspectRatioAnimationSpec
	)
	
	// Track color comes from `colors` for the current enabled and checked pair and is animated
	// between changes.
	val track by animateColorAsState(
		targetValue = colors.trackColor(enabled, checked).value,
		animationSpec = ColorAnimationSpec
	)
	
	// Horizontal bias for the thumb: -1 is the start edge and 1 is the end edge.
	val alignment by animateFloatAsState(
		targetValue = if (!checked) -1.0f else 1.0f,
		animationSpec = AlignmentAnimationSpec
	)
	
	// Drag threshold in dp: the switch width minus both insets minus the switch height. For
	// example, a 51 × 31 dp switch gives 51 - 4 - 31 = 16 dp. It is remembered without keys, so it
	// is computed once per composition entry.
	val justBeforeEnd = remember {
		CupertinoSwitchDefaults.width - ThumbPadding * 2 - CupertinoSwitchDefaults.height
	}
	
	// Converted each composition. It keys the drag effect and pointerInput, and it also seeds the
	// drag position for a checked switch.
	val thumbDeltaPx = justBeforeEnd.toPx()
	
	// Running drag position in pixels: seeded at drag start, then grown by each horizontal drag
	// delta.
	val seekXPx = remember { mutableFloatStateOf(0.0f) }
	
	// These let the long-lived effects and gesture handler read the latest argument values without
	// restarting.
	val currentChecked by rememberUpdatedState(checked)
	val currentOnCheckedChange by rememberUpdatedState(onCheckedChange)
	
	val view = localView()
	
	// Haptic feedback on every change of the checked state after the first composition
	LaunchedEffect(0) {
		// snapshotFlow emits only when the value changes, and drop(1) skips the initial value.
		// Taps, drags and external state changes all buzz.
		snapshotFlow { currentChecked }
			.drop(1)
			.collect { performHapticFeedback(view, HapticType.Tap) }
	}
	
	// Dragging the thumb past either end toggles the switch
	LaunchedEffect(thumbDeltaPx) {
		// Maps the position to a target state, with null in between. For example, with a 40 px
		// threshold, an unchecked drag seeded at 0 that moves by +45 reaches 45 > 40 and emits
		// true. Repeated equal results are not re-emitted, so staying past an end calls back once
		// per crossing.
		snapshotFlow { when {
			seekXPx.value < 0.0f -> false
			seekXPx.value > thumbDeltaPx -> true
			else -> null
		} }
			.filterNotNull()
			.collect { currentOnCheckedChange(it) }
	}
	
	// The column is the track. toggleable handles taps, marks the Switch role and feeds
	// interactionSource, with no ripple. requiredSize fixes the size against parent constraints,
	// and wrapContentSize centers the track. Clipping before drawBehind keeps the track color
	// inside the shape, and the final padding insets the thumb.
	Column(
		modifier = modifier.toggleable(
			value = checked,
			interactionSource = interactionSource,
			indication = null,
			enabled = enabled,
			role = Role.Switch,
			onValueChange = onCheckedChange
		).wrapContentSize(Alignment.Center)
			.requiredSize(
				width = CupertinoSwitchDefaults.width,
				height = CupertinoSwitchDefaults.height
			).clip(CupertinoSwitchDefaults.shape)
			.drawBehind { drawRect(track) }
			.padding(ThumbPadding),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// The thumb fills the padded height, and its width is that height times scaleX. The
		// gesture block restarts when the threshold or enabled changes.
		Box(
			modifier = Modifier.fillMaxHeight()
				.aspectRatio(scaleX)
				.pointerInput(thumbDeltaPx, enabled) {
					// onDragStart seeds the position from the current state, so each drag measures
					// from where the thumb sits. A disabled switch takes no drag.
					if (enabled) detectHorizontalDragGestures(
						onDragStart = { seekXPx.value = if (!currentChecked) 0.0f else thumbDeltaPx },
						onHorizontalDrag = { _, dragAmount -> seekXPx.value += dragAmount }
					)
				}.align(BiasAlignment.Horizontal(alignment))
				.let {
					// An enabled thumb gets a shaped shadow, and a disabled one is only clipped to
					// the same shape.
					if (enabled) {
						it.shadow(
							elevation = CupertinoSwitchDefaults.enabledThumbElevation,
							shape = CupertinoSwitchDefaults.shape
						)
					} else {
						it.clip(CupertinoSwitchDefaults.shape)
					}
				}.background(colors.thumbColor(enabled).value),
			contentAlignment = Alignment.TopStart
		) {
			// Gives thumbContent the icon color for the current enabled and checked state.
			CompositionLocalProvider(
				LocalContentColor provides
						colors.iconColor(enabled, checked).value
				
			) { thumbContent?.invoke() }
		}
	}
}
