/*
 * Renders the slicer settings screen: a pager of profile headers that opens into a profile panel,
 * a lazy list of collapsible option categories, and a bottom bar for saving or resetting pending
 * changes. SettingsListState carries the categories, the LazyListState and the pending
 * memoryConfig. SettingsList walks the categories and emits, for every repetition of a category, a
 * header, its visible items and a spacer. settingsListItem uses those absolute list positions to
 * size and animate the category background. SettingsProfileContainer drives one Animatable from 0
 * (closed) to 1, and that value drives the scrim, the panel's clip, offset and colour, and the
 * cross-fade between header copies. Option rows choose a value index, format the value, launch
 * settingsItemClick on tap and show the tooltip in a bottom sheet on long tap.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.ConfigOptionType
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.BottomSheetHeight
import ru.quamevan.miratra.ui.showBottomSheet
import ru.quamevan.miratra.ui.theme
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.tabletMaxWideWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.util.lerp
import java.util.concurrent.CancellationException
import ru.quamevan.miratra.ui.PlatformBackHandler
import ru.quamevan.miratra.ui.PlatformPredictiveBackHandler
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.IntOffset
import ru.quamevan.miratra.utils.toPx
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import ru.quamevan.miratra.utils.toDp
import kotlin.math.min
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.rememberTextMeasurer
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.GUIType
import ru.quamevan.miratra.ui.LocalBedState
import ru.quamevan.miratra.ui.Switch
import ru.quamevan.miratra.ui.extractPA
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.refresh_outline_28
import miratra.composeapp.generated.resources.settingsSave
import miratra.composeapp.generated.resources.dropdown_24
import miratra.composeapp.generated.resources.add_outline_28
import miratra.composeapp.generated.resources.copy_outline_28
import miratra.composeapp.generated.resources.delete_outline_android_28
import miratra.composeapp.generated.resources.settingsCloneProfile
import miratra.composeapp.generated.resources.settingsDeleteProfile
import miratra.composeapp.generated.resources.settingsNewProfile
import miratra.composeapp.generated.resources.settingsRenameProfile
import miratra.composeapp.generated.resources.write_outline_24

/**
 * Draws from the row's top-left across the full width, with a height taken from the current
 * bgHeight value rather than the row's own height. settingsListItem animates bgHeight to cover the
 * header and its open rows, so this one shape grows into the card behind the whole category.
 */
private fun DrawScope.drawCategoryBackground(color: Color, category: SettingsCategory) {
    drawRoundRect(color, Offset.Zero, Size(size.width, category.bgHeight.value), CornerRadius(32.dp.toPx()))
}

/**
 * Measures the tooltip at the sheet's text width to choose the sheet height: text that fits in
 * maxHeight gets Medium, taller text gets Large. For example, with maxHeight 1000px a 700px block
 * gets Medium and a 1200px block gets Large.
 */
private fun showSettingHelp(def: ConfigOptionDef, textMeasurer: TextMeasurer, maxWidth: Int, maxHeight: Float, context: Any) {
    val label = def.tooltip.slic3rLocalized()
    val labelStyle = TextStyle(fontSize = 16.sp)
    // A fixed-width constraint wraps the text the same way the sheet will, so the measured height
    // is in pixels and compares directly with maxHeight.
    val measureResult = textMeasurer.measure(label, labelStyle, constraints = Constraints.fixedWidth(maxWidth))
    val fits = measureResult.size.height.toFloat() <= maxHeight

    showBottomSheet(
        context,
        title = def.fullLabelOrDefaultLabel.slic3rLocalized(),
        null,
        height = if (fits) BottomSheetHeight.Medium else BottomSheetHeight.Large,
        doneButton = { dismissSettingsHelp() }
    ) {
        // Both sizes start at zero, so 0 > 0 is false and scrolling stays off until both the list
        // and the text have reported a real size.
        var size by remember { mutableStateOf(IntSize.Zero) }
        var helpSize by remember { mutableStateOf(IntSize.Zero) }

        // Scrolling is only needed when the help text is taller than the list
        LazyColumn(
            modifier = Modifier.onSizeChanged { size = it },
            userScrollEnabled = helpSize.height > size.height
        ) {
            item {
                // Reports the text's laid-out size, which feeds the scroll check against the
                // list's own size above.
                Text(label, Modifier.padding(horizontal = 16.dp, vertical = 4.dp).fillMaxWidth().wrapContentHeight().onSizeChanged { helpSize = it }, color = theme.textColors.secondary, style = labelStyle)
            }
        }
    }
}

/**
 * Forwards every argument unchanged to settingsItemClick. PrintItemRow calls it both for a row tap
 * and for a switch toggle.
 */
private fun launchSettingsItemClick(coroutineScope: CoroutineScope, def: ConfigOptionDef, context: Any, settingsListState: SettingsListState, bedState: BedState, isColor: Boolean, isEnum: Boolean, isBool: Boolean, isString: Boolean, theme: BeamTheme, value: String, type: ConfigOptionType, index: Int, modifier: Modifier, inlineHelp: State<Boolean>, config: ConfigObject) {
    // Returns immediately, and the click runs later in the given scope.
    coroutineScope.launch {
        settingsItemClick(def, context, settingsListState, bedState, isColor, isEnum, isBool, isString, theme, value, type, index, modifier, inlineHelp, config)
    }
}

/**
 * Paints two 32dp fades in the window colour over the top and bottom edges. SettingsList calls it
 * after drawContent, so the fades lie over the list rows and soften content scrolling past the
 * edges.
 */
private fun drawGradientBars(color: Color, bgAlphaTop: State<Float>, bgAlphaBottom: State<Float>, canvas: DrawScope) = with(canvas) {
    // An alpha of 0 means the list cannot scroll that way, so the rectangle is not drawn at all.
    if (bgAlphaTop.value > 0f) {
        drawRect(
            brush = Brush.linearGradient(
                0f to color,
                1f to Color.Transparent,
                start = Offset(size.width / 2f, 0f),
                end = Offset(size.width / 2f, 32.dp.toPx()),
            ),
            size = Size(size.width, 32.dp.toPx()),
            alpha = bgAlphaTop.value
        )
    }

    if (bgAlphaBottom.value > 0f) {
        // This gradient runs from the bottom edge upward, and its rectangle starts 32dp above the
        // bottom so it covers only the last strip.
        drawRect(
            brush = Brush.linearGradient(
                0f to color,
                1f to Color.Transparent,
                start = Offset(size.width / 2f, size.height),
                end = Offset(size.width / 2f, size.height - 32.dp.toPx()),
            ),
            topLeft = Offset(0f, size.height - 32.dp.toPx()),
            size = Size(size.width, 32.dp.toPx()),
            alpha = bgAlphaBottom.value
        )
    }
}

// Bottom bar with the save button and the refresh icon; both are only active while there are unsaved changes.
@Composable
fun SettingsBottomBar(type: ConfigType, settingsState: SettingsListState, modifier: Modifier) {
    val canSave = settingsState.memoryConfig.isNotEmpty()
    // One animated alpha, from 1 with changes to 0.6 without, dims both the save button and the
    // refresh icon together.
    val saveBtnAlpha by animateFloatAsState(if (canSave) 1f else 0.6f)

    // widthIn caps the row at the tablet width, and wrapContentSize centres that capped row when
    // the parent is wider.
    Row(modifier.padding(12.dp).widthIn(max = tabletMaxWideWidth).fillMaxWidth().wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {
        // The context, theme and scope are read during composition and captured by the click
        // handlers below, which run outside composition.
        val ctx = platformContext()
        val beamTheme = theme
        val scope = rememberCoroutineScope()

        Box(Modifier.weight(1f).wrapContentHeight()
            .clip(RoundedCornerShape(if (Platform.needIOSIndication) 32.dp else 16.dp))
            .graphicsLayer {
                alpha = saveBtnAlpha
            }
            .background(theme.accent)
            .clickable(enabled = canSave) {
                // The dialog call runs in the composition's coroutine scope, so the click handler
                // itself returns at once.
                scope.launch {
                    showSettingsSaveDialog(ctx, beamTheme, settingsState)
                }
            }
            .padding(horizontal = 21.dp, vertical = 12.dp)
        ) {
            Text(stringResource(Res.string.settingsSave), modifier = Modifier.align(Alignment.Center), color = theme.textColors.onAccent, fontWeight = FontWeight.Medium, fontSize = 16.sp, textAlign = TextAlign.Center)
        }

        Icon(
            painterResource(Res.drawable.refresh_outline_28),
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp, end = 4.dp).graphicsLayer {
                alpha = saveBtnAlpha
            }.size(28.dp).clickable(interactionSource = null, indication = null, enabled = canSave) {
                scope.launch {
                    showResetProfileDialog(ctx, beamTheme, settingsState)
                }
            },
            tint = theme.textColors.primary
        )
    }
}

/**
 * Draws one header pill: a dot in the profile colour, the title on one ellipsized line, and a
 * dropdown arrow. With onClick null the row is not clickable, as for the copy drawn inside the
 * open panel.
 */
@Composable
private fun SettingsProfileHeaderRow(
	profile: SettingsProfile,
	index: Int,
	showIndex: Boolean,
	modifier: Modifier = Modifier,
	onClick: (() -> Unit)? = null
) {
	Row(
		modifier = modifier
			.clip(RoundedCornerShape(16.dp))
			.background(theme.surface)
			.let {
				if (onClick != null) {
					it.clickable(onClick = onClick)
				} else it
			}
			.padding(horizontal = 12.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		Box(
			modifier = Modifier
				.size(20.dp)
				.background(profile.color, CircleShape),
			contentAlignment = Alignment.Center
		) {
			if (showIndex) {
				// The number is 1-based, so index 0 shows 1. The digit is black on light dots
				// (luminance above 0.7) and white otherwise, keeping it readable on either.
				Text(text = (index + 1).toString(), color = if (profile.color.luminance() > 0.7f) Color.Black else Color.White, fontSize = 13.sp)
			}
		}

		Spacer(Modifier.width(8.dp))

		Text(
			text = profile.title,
			modifier = Modifier.weight(1f),
			color = theme.textColors.primary,
			fontSize = 15.sp,
			fontWeight = FontWeight.Medium,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)
		Icon(painter = painterResource(Res.drawable.dropdown_24), contentDescription = null, tint = theme.textColors.secondary)
	}
}

/**
 * Wraps a single delegate in a list and turns the pager off, so there is one content page. The
 * content ignores the page number it would get, mapIndex(0), which is 0.
 */
@Composable
fun <T : SettingsProfile> SettingsProfileContainer(
	delegate: SettingsProfileDelegate<T>,
	modifier: Modifier = Modifier,
	content: @Composable () -> Unit
) {
	// Remembered so the same lambda instances reach the overload on every recomposition. With one
	// delegate, no index is shown on the header, and each index maps to itself.
	val showIndex = remember { { _: Int -> false } }
	val mapIndex = remember { { index: Int -> index } }

	SettingsProfileContainer(
		listOf(delegate),
		showIndex,
		mapIndex,
		usePager = false,
		modifier = modifier
	) { content() }
}

/**
 * pagerState pages through the delegates' header pills, and contentPager shows the matching
 * content. With usePager false the content pager has one page, and content gets mapIndex of the
 * header pager's current page. By default the header shows its index only when there is more than
 * one delegate.
 */
@Composable
fun <T : SettingsProfile> SettingsProfileContainer(
    delegates: List<SettingsProfileDelegate<T>>,
    showIndex: (Int) -> Boolean = { delegates.size > 1 },
    mapIndex: (Int) -> Int = { it },
    usePager: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable (page: Int) -> Unit
) {
    // The threshold sets how close the profile panel must get to its target before the animation
    // stops. 0 means closed; the back handlers below are enabled only while the target is not 0.
    val foldProgress = remember { Animatable(0f, 0.0001f) }

    // One non-bouncy spring with stiffness 600 is used for every open and close animation of the
    // profile panel, so all of them share the same feel.
    val foldSpec = spring<Float>(Spring.DampingRatioNoBouncy, 600f)

    val scope = rememberCoroutineScope()

    // The page count lambda reads delegates.size each time, so adding or removing delegates
    // changes the number of header pages.
    val pagerState = rememberPagerState { delegates.size }

    val contentPager = rememberPagerState(0, pageCount = { if (usePager) delegates.size else 1 })

    if (usePager) {
        // Keep the content pager in sync with the profile pager
        LaunchedEffect(pagerState.currentPage, pagerState.currentPageOffsetFraction) {
            contentPager.animateScrollToPage(
                pagerState.currentPage,
                animationSpec = spring(stiffness = 350f)
            )
        }
    }

    // BoxWithConstraints supplies maxWidth and maxHeight, which the inner overload uses for its
    // padding and for the panel's height limit.
    BoxWithConstraints(modifier) {
        // The profile headers page through the delegates; the content follows the current one.
        SettingsProfileContainer(foldProgress, scope, delegates, pagerState, mapIndex, showIndex, foldSpec, contentPager) {
            // With the pager on, the content page already matches a delegate. Otherwise the header
            // page picks the content. Either way the result passes through mapIndex.
            content(mapIndex(if (usePager) it else pagerState.currentPage))
        }
    }
    if (Platform.predictiveBackSupported) {
        // Enabled only while the target is not 0, that is while the panel is open or opening, so
        // back gestures are left alone when it is closed.
        PlatformPredictiveBackHandler(foldProgress.targetValue != 0f) { backEvent ->
            try {
                // Each gesture update closes the panel by one fifth of the gesture progress, e.g.
                // 0.5 gives 0.9, so a partial swipe only closes it slightly.
                backEvent.collect { progress ->
                    foldProgress.snapTo(1f - progress.progress * 0.2f)
                }
                // The gesture has completed, so the panel finishes closing to 0 in the composition
                // scope, outside the handler.
                scope.launch {
                    foldProgress.animateTo(0f, animationSpec = foldSpec)
                }
            } catch (e: CancellationException) {
                // A cancelled coroutine cannot run a suspending animation, so the return to fully
                // open runs in the composition scope instead.
                scope.launch {
                    foldProgress.animateTo(1f, animationSpec = foldSpec)
                }
            }
        }
    } else {
        // Without predictive back, a back press only starts the close animation, and the handler
        // stays enabled until the close has set its target to 0.
        PlatformBackHandler(foldProgress.targetValue != 0f) {
            scope.launch {
                foldProgress.animateTo(0f, animationSpec = foldSpec)
            }
        }
    }
}

/**
 * Takes an equal share of the action row's width and its full height, so one, two or three buttons
 * always split the bar evenly. The icon and label share the colour, which defaults to the accent.
 */
@Composable
private fun RowScope.MenuListButton(icon: DrawableResource, title: StringResource, color: Color = theme.accent, onClick: () -> Unit) {
	Row(
		modifier = Modifier.weight(1f).fillMaxHeight().clickable(onClick = onClick),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {
		Icon(
			painter = painterResource(icon),
			contentDescription = null,
			modifier = Modifier.size(24.dp),
			tint = color
		)
		Spacer(Modifier.width(12.dp))
		Text(stringResource(title), color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
	}
}

/**
 * Returns the state's current value. When called inside composition or a draw block, that read
 * subscribes the caller to later changes.
 */
private fun settingsListStateFloat1(state: State<Float>): Float = state.value

private fun settingsListStateFloat2(state: State<Float>): Float = state.value

private fun settingsListStateBoolean(state: State<Boolean>): Boolean = state.value

private fun settingsListStateFloat3(state: State<Float>): Float = state.value

private fun settingsListStateFloat4(state: State<Float>): Float = state.value

private fun settingsBottomBarStateFloat(state: State<Float>): Float = state.value

/**
 * Returns the raw dp number of the Dp, not pixels; for example 16.dp gives 16f.
 */
private fun settingsProfileContainerDp(state: State<Dp>): Float = state.value.value

/**
 * Passes the marked indices to the delegate first and then clears them. Clearing empties
 * selectedProfiles, which makes the action bar switch back to the new-profile button.
 */
private fun deleteProfilesFromList(delegate: SettingsProfileDelegate<*>, list: SnapshotStateList<Int>) {
	delegate.deleteProfiles(list)
	list.clear()
}

/**
 * Does the same two steps as deleteProfilesFromList: the delegate gets the list while it still
 * holds the marks, then the marks are cleared.
 */
private fun deleteProfilesFromListConfirmed(delegate: SettingsProfileDelegate<*>, list: SnapshotStateList<Int>) {
	delegate.deleteProfiles(list)
	list.clear()
}

// Header row of a settings category in the list: icon, title, expand arrow and a background
// whose height follows the expanded state of the category.
@Composable
private fun LazyItemScope.settingsListItem(category: SettingsCategory, bg: Color, index: Int, listState: LazyListState, headerIndex: Int, totalCount: Int, scope: CoroutineScope) {
    // With a header colour, the icon uses that colour and the background is the same colour at 15%
    // alpha. Without one, the background is the plain surface colour passed in as bg.
    val headerBackground: Color
    val iconColor: Color = if(category.header.color != null) {
        category.header.color.invoke()
    } else {
        bg
    }
    if(category.header.color != null) {
        headerBackground = iconColor.copy(alpha = 0.15f)
    } else {
        headerBackground = bg
    }

    // The first read for a repetition records false in the map, so a category starts collapsed
    // until its header is tapped.
    val isExpanded = category.expanded.getOrPut(index) { false }

    // Reading layoutInfo in composition ties this header to layout changes, so the height is
    // recomputed as rows scroll in and out or change size.
    val itemsInfo = listState.layoutInfo.visibleItemsInfo

    val defaultHeaderSize = 64.dp.toPx()
    val estimatedRowSize = 32.dp.toPx()

    var height = 0f
    var normalHeight = 0f
    // Covers the header row at headerIndex plus, when expanded, the totalCount rows after it
    // (inclusive), e.g. headerIndex 5 and totalCount 3 give rows 5..8. Rows not currently laid out
    // are counted at an estimated 32dp each.
    for(idx in headerIndex..headerIndex + if(isExpanded) totalCount else 0) {
        // Rows are found by their absolute index in the LazyColumn, which is why SettingsList
        // passes headerIndex as it counts headers, items and spacers.
        val item = itemsInfo.firstOrNull { it.index == idx }
        if(item == null) {
            height += estimatedRowSize
            continue
        }

        height += item.size.toFloat()
        // normalHeight is the size of the first row in the range that is laid out. That is the
        // header when it is on screen, otherwise the first visible open row.
        if(normalHeight == 0f) normalHeight = item.size.toFloat()
    }

    // When nothing in the range is laid out, the collapsed height falls back to 64dp.
    if(normalHeight == 0f) {
        normalHeight = defaultHeaderSize
    }

    // A collapsed category uses one row's height instead of the estimate. For example, an
    // off-screen collapsed header sums to 32dp in the loop but ends at the 64dp fallback.
    if(!isExpanded) {
        height = normalHeight
    }

    // Animates only when the target differs. The remembered block is reused for the same category
    // and height, and a later animateTo on the same Animatable replaces one still running.
    if(category.bgHeight.targetValue != height) {
        val animateHeight = remember<suspend CoroutineScope.() -> Unit>(category, height) {
            {
                category.bgHeight.animateTo(
                    targetValue = height,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                )
            }
        }
        scope.launch(block = animateHeight)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .drawBehind(remember(headerBackground, category) {
                { drawCategoryBackground(headerBackground, category) }
            })
            .clip(RoundedCornerShape(32.dp))
            .let { mod ->
                if(category.items.isNotEmpty()) mod.clickable(
                    onClick = remember(category, index) {
                        {
                            // A missing entry counts as collapsed, so the first tap opens it.
                            category.expanded[index] = !category.expanded.getOrPut(index) { false }
                        }
                    }
                ) else if(category.header.onClick != null) {
                    mod.clickable(onClick = category.header.onClick.invoke())
                } else {
                    mod
                }
            }
            .padding(horizontal = 21.dp, vertical = 16.dp)
            .animateItem(placementSpec = spring(
                dampingRatio = Spring.DampingRatioNoBouncy,
                stiffness = 550f,
                visibilityThreshold = IntOffset.VisibilityThreshold
            )),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            category.header.icon(),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(26.dp)
                .let { if (category.header.roundIcon) it.clip(CircleShape) else it },
            tint = if(category.header.noIconTint || category.header.roundIcon) Color.Unspecified else if(category.header.color != null) {
                iconColor
            } else {
                theme.textColors.secondary
            }
        )

        val title = category.header.title
        // Each "%d" becomes the 1-based repetition number. For example, "Item %d" at index 1 reads
        // "Item 2", so repeated categories get distinct titles.
        val finalTitle = if("%d" in title) {
            title.replace("%d", (index + 1).toString())
        } else {
            title
        }

        Column(Modifier.weight(1f)) {
            Text(
                text = finalTitle,
                color = if(category.header.color != null) iconColor else theme.textColors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The description, when given, is a second line under the title.
            category.header.description?.let {
                Text(it(), color = theme.textColors.secondary, fontSize = 14.sp)
            }
        }

        // Only expandable headers, those without their own onClick, get the arrow. It turns 180
        // degrees while the repetition is expanded.
        if(category.header.onClick == null) {
            val arrowRotation = animateFloatAsState(if (category.expanded.getOrPut(index) { false }) 180f else 0f)

            Icon(
                painterResource(Res.drawable.dropdown_24),
                contentDescription = null,
                modifier = Modifier
                    .rotate(arrowRotation.value),
                tint = theme.textColors.secondary
            )
        }
    }
}

// Контейнер под список вкладок
@Composable
private fun BoxWithConstraintsScope.SettingsProfileContainer(
    profileContainerProgress: Animatable<Float, AnimationVector1D>,
    profileContainerScope: CoroutineScope,
    profiles: List<SettingsProfileDelegate<*>>,
    profileListPager: PagerState,
    mapIndex: (Int) -> Int,
    showIndex: (Int) -> Boolean,
    animationSpring: SpringSpec<Float>,
    mainPager: PagerState,
    drawPage: @Composable (Int) -> Unit
) {
    // Reading the Animatable's value here recomposes this content on every frame of the panel
    // animation.
    val progress = profileContainerProgress.value
    // Centres the header pages inside the tablet width when there is room for it plus 12dp
    // margins. For example, with maxWidth 1000dp and tabletMaxWideWidth 800dp, 976dp is wider, so
    // each side gets 100dp + 12dp = 112dp.
    val profileContainerPadding = remember(maxWidth) {
        if (maxWidth - 12.dp * 2 > tabletMaxWideWidth) {
            PaddingValues(horizontal = (maxWidth - tabletMaxWideWidth) / 2 + 12.dp)
        } else {
            PaddingValues(horizontal = 12.dp)
        }
    }

    // Это Root контейнер списка вкладок
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Сама вкладка со списком вкладок
        HorizontalPager(
            state = profileListPager,
            pageSize = PageSize.Fill,
            pageSpacing = 4.dp,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            contentPadding = profileContainerPadding
        ) { page ->
            val delegate = profiles[page]
            // The selected index must point into the delegate's list whenever that list is not
            // empty.
            val profile = if (delegate.profiles.isNotEmpty()) {
                delegate.profiles[delegate.selectedProfile]
            } else {
                // Если не был инициализирован массив профилей, отправляем пустую
                remember {
                    object : SettingsProfile {
                        override val title: String = ""
                    }
                }
            }
            // Each header page is full size and clickable. Its layer alpha comes from
            // pagerPageAlpha, so the current page disappears while the panel's own header copy is
            // shown.
            SettingsProfileHeaderRow(
                profile,
                mapIndex(page),
                showIndex(page),
                Modifier
                    .fillMaxSize()
                    .graphicsLayer(
                        remember<GraphicsLayerScope.() -> Unit>(progress, page, profileListPager) {
                            {
                                // Активный заголовок скрыт, пока открыта панель профилей
                                pagerPageAlpha(progress, page, profileListPager, this)
                            }
                        }
                    ),
                remember<() -> Unit>(profileContainerScope, profileContainerProgress) {
                    {
                        // A header tap launches animateProgressToEnd on the shared Animatable in
                        // the container's scope.
                        profileContainerScope.launch {
                            profileContainerProgress.animateProgressToEnd(animationSpring)
                        }
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Сам список вкладок
        Box(modifier = Modifier.weight(1f)) {
            // User scrolling is off, so the content only moves when the header pager's
            // LaunchedEffect scrolls it.
            HorizontalPager(
                state = mainPager,
                pageSpacing = 8.dp,
                userScrollEnabled = false,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                drawPage(page)
            }
        }
    }

    // The scrim and panel exist only while progress is above 0. At exactly 0 they leave the
    // composition and the pages underneath take taps again.
    if (progress > 0f) {
        val scrimPadding = 16.dp.toPx()
        val scrimTheme = theme

        // The scrim covers the whole container and consumes taps without a ripple. A tap starts
        // the close animation.
        Canvas(
            modifier = Modifier.matchParentSize()
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = remember<() -> Unit>(profileContainerScope,
                        profileContainerProgress) {
                        {
                            launchSettleAnimation(profileContainerProgress, animationSpring, profileContainerScope)
                        }
                    }
                )
        ) {
            // The scrim alpha reaches full at progress 0.75; for example, 0.3 gives 0.4. The
            // vertical gradient goes from window colour to 25% black over the first 16dp, and the
            // default clamp keeps the end colour below that.
            val alpha = min(progress, 0.75f) / 0.75f
            drawRect(
                Brush.linearGradient(
                    listOf(
                        scrimTheme.windowBackground.copy(alpha = scrimTheme.windowBackground.alpha * alpha),
                        Color.Black.copy(alpha = 0.25f * alpha)
                    ),
                    Offset(0f, 0f),
                    Offset(0f, scrimPadding)
                )
            )
        }

        // One Path is kept across frames and rewound before each draw instead of being allocated
        // per frame.
        val clipPath = remember { Path() }
        val profileTabHeight = 44.dp.toPx()
        val cornerRadius = 16.dp.toPx()
        val focusRectHeight = maxHeight * 0.65f
        val delegate = profiles[profileListPager.currentPage]
        val delegateProfiles = delegate.profiles
        // Each profile row is 44dp, plus 49dp for the 1dp divider and the 48dp action bar, capped
        // at 65% of the container height. For example, three profiles give 3 × 44 + 49 = 181dp.
        val autoProfileListHeight = min(focusRectHeight, delegateProfiles.size * 44.dp + 49.dp)
        // The height animates when profiles are added or removed, instead of jumping.
        val profileContainerVisibleRectHeight by animateDpAsState(autoProfileListHeight)

        // Выпадающая панель со списком профилей
        Box(
            Modifier
                .widthIn(max = tabletMaxWideWidth)
                .align(Alignment.TopCenter)
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(profileContainerVisibleRectHeight)
                .offset(y = lerp(0f, 16.dp.toPx(), min(progress, 0.5f) / 0.5f).toDp())
                .drawWithContent {
                    val canvas = drawContext.canvas
                    // Панель раскрывается из высоты заголовка до полной высоты
                    clipPath.rewind()
                    // The visible part grows from the 44dp header height to the full panel height.
                    // For example, with a 132px header and a 400px panel, progress 0.5 clips at
                    // 266px.
                    clipPath.addRoundRect(
                        RoundRect(
                            0f, 0f,
                            size.width,
                            lerp(profileTabHeight, size.height, progress),
                            cornerRadius, cornerRadius
                        )
                    )
                    // The canvas is saved before clipping and restored after, so the clip applies
                    // only to this panel's content.
                    canvas.save()
                    canvas.clipPath(clipPath)
                    drawContent()
                    canvas.restore()
                }
                .background(
                    lerp(
                        theme.surface, theme.dialogBackground,
                        progress
                    )
                )
        ) {
            val selectedProfile = delegate.selectedProfile
            // Indices of the profiles marked by long tap. The action bar and the delete helpers
            // read and clear this list.
            val selectedProfiles = remember { mutableStateListOf<Int>() }
            // The list starts scrolled to the selected profile, so that row is laid out when the
            // panel opens.
            val listState = rememberLazyListState(selectedProfile)

            Column(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // The list fades in during the first half of the progress, while the
                        // header copy fades out over the same span.
                        alpha = min(progress, 0.5f) / 0.5f
                        if (progress != 0f) {
                            val info = listState.layoutInfo.visibleItemsInfo
                                .firstOrNull { it.index == selectedProfile }
                            if (info != null) {
                                // The list moves up by the selected row's offset times the
                                // remaining progress, so that row sits at offset × progress from
                                // the top. That is where the header copy is drawn, so the two
                                // overlap while they cross-fade.
                                translationY = -info.offset * (1f - progress)
                            }
                        }
                    }
            ) {
                LazyColumn(
                    Modifier.weight(1f),
                    state = listState
                ) {
                    // Rows are keyed by title, so titles within one delegate must be unique,
                    // because a LazyColumn rejects duplicate keys.
                    itemsIndexed(delegateProfiles, key = { _, it -> it.title }) { index, _ ->
                        // A tap selects the profile (or toggles it while some are marked), a long
                        // tap marks it for the actions below.
                        SettingsProfileItemContent(
                            delegateProfiles, delegate, profileContainerScope, profileContainerProgress,
                            selectedProfiles, animationSpring, selectedProfile
                        ).invoke(this, index)
                    }
                }

                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(theme.divider)
                )

                val buttonTheme = theme
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                ) {
                    val ctx = platformContext()
                    // The count is clamped to 0–2, so two or more marks share one state and adding
                    // a third mark does not animate the bar.
                    AnimatedContent(selectedProfiles.size.coerceIn(0, 2)) { selectedCount ->
                        // None marked: new profile; one: copy, rename, delete; several: delete.
                        ProfileActions(profileContainerScope, ctx, buttonTheme, delegate, delegateProfiles, selectedProfiles, selectedCount)
                    }
                }
            }

            // A second copy of the current header is drawn inside the panel, over the list. It
            // matches the pill under it, so opening starts from a seamless header.
            val headerProfile = if (delegateProfiles.isNotEmpty()) {
                delegateProfiles[delegate.selectedProfile]
            } else {
                remember {
                    object : SettingsProfile {
                        override val title: String = ""
                    }
                }
            }
            // This copy has no click handler, so taps on it fall through to the panel. It fades
            // out over the first half of the progress.
            SettingsProfileHeaderRow(
                headerProfile,
                mapIndex(profileListPager.currentPage),
                showIndex(profileListPager.currentPage),
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .graphicsLayer {
                        alpha = 1f - min(progress, 0.5f) / 0.5f
                        // Заголовок следует за выбранным профилем в списке
                        val info = listState.layoutInfo.visibleItemsInfo
                            .firstOrNull { it.index == selectedProfile }
                        if (info != null) {
                            translationY = info.offset * progress
                        }
                    }
            )
        }
    }
}

/**
 * Animates the progress to 0, closing the panel. It is launched in the given scope, so the scrim's
 * click handler returns at once.
 */
private fun launchSettleAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    spring: SpringSpec<Float>,
    scope: CoroutineScope
) {
    scope.launch {
        animatable.animateTo(0f, spring)
    }
}

// Hides the current page while the progress is positive
private fun pagerPageAlpha(
    progress: Float,
    index: Int,
    pagerState: PagerState,
    layerScope: GraphicsLayerScope
) {
    // Only the current page is affected; every other index stays fully opaque. A progress of
    // exactly 0 counts as not positive, so the page is visible once the progress settles at 0.
    layerScope.alpha = if (progress > 0f && index == pagerState.currentPage) {
        0f
    } else {
        1f
    }
}

// Row of profile action buttons for the given menu state
@Composable
private fun AnimatedContentScope.ProfileActions(
    scope: CoroutineScope,
    ctx: Any,
    beamTheme: BeamTheme,
    delegate: SettingsProfileDelegate<*>,
    profiles: List<SettingsProfile>,
    selectedProfiles: SnapshotStateList<Int>,
    selectedCount: Int
) {
    // Any count other than 0 or 1, negative values included, falls through to the delete-only row.
    when (selectedCount) {
        // With nothing marked, the only action is to create a profile through a dialog.
        0 -> Row(horizontalArrangement = Arrangement.Center) {
            MenuListButton(
                Res.drawable.add_outline_28,
                Res.string.settingsNewProfile,
                onClick = { scope.launch { showNewProfileDialog(ctx, beamTheme, delegate) } }
            )
        }
        // With one profile marked, it can be cloned, renamed or deleted. Clone and rename run in
        // the scope; delete runs directly.
        1 -> Row(horizontalArrangement = Arrangement.Center) {
            MenuListButton(
                Res.drawable.copy_outline_28,
                Res.string.settingsCloneProfile,
                onClick = { scope.launch { delegate.copySelectedProfile(selectedProfiles) } }
            )
            MenuListButton(
                Res.drawable.write_outline_24,
                Res.string.settingsRenameProfile,
                onClick = { scope.launch { showRenameProfileDialog(ctx, beamTheme, profiles, selectedProfiles, delegate) } }
            )
            MenuListButton(
                Res.drawable.delete_outline_android_28,
                Res.string.settingsDeleteProfile,
                theme.textColors.negative,
                onClick = { deleteProfilesFromList(delegate, selectedProfiles) }
            )
        }
        else -> Row(horizontalArrangement = Arrangement.Center) {
            // This row calls deleteProfilesFromListConfirmed instead of deleteProfilesFromList and
            // offers no clone or rename.
            MenuListButton(
                Res.drawable.delete_outline_android_28,
                Res.string.settingsDeleteProfile,
                theme.textColors.negative,
                onClick = { deleteProfilesFromListConfirmed(delegate, selectedProfiles) }
            )
        }
    }
}

/**
 * Creates the state for the given config type, runs the builder block on it to add categories, and
 * returns the same instance.
 */
fun buildSettingsList(type: ConfigType?, content: SettingsListScope.() -> Unit): SettingsListState =
    SettingsListState(type).apply(content)

/**
 * The list of one filament page: index is its extruder, count the extruders of the printer.
 */
fun buildSettingsList(index: Int, count: Int, type: ConfigType, content: SettingsListScope.() -> Unit): SettingsListState =
    SettingsListState(type, index, count).apply(content)

/**
 * Options that hold one value per extruder. PrintItemRow reads them at the preset's option index
 * when no other index applies.
 */
private val VectorTypes = setOf(
    ConfigOptionType.FLOATS, ConfigOptionType.INTS, ConfigOptionType.STRINGS, ConfigOptionType.PERCENTS,
    ConfigOptionType.FLOATS_OR_PERCENTS, ConfigOptionType.BOOLS
)

/**
 * The categories of the state, each header followed by its items while it is open and their
 * conditions hold.
 */
@Composable
fun SettingsList(state: SettingsListState, modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    val bg = theme.surface
    val windowBackground = theme.windowBackground
    val listState = state.listState
    // Each edge fade follows whether the list can still scroll that way, so a fade appears only
    // where more content is hidden.
    val bgAlphaTop = animateFloatAsState(if (listState.canScrollBackward) 1f else 0f)
    val bgAlphaBottom = animateFloatAsState(if (listState.canScrollForward) 1f else 0f)

    LazyColumn(
        modifier.fillMaxWidth().drawWithContent {
            // The content is drawn first, so the edge fades lie on top of the rows.
            drawContent()
            drawGradientBars(windowBackground, bgAlphaTop, bgAlphaBottom, this)
        },
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Counts absolute LazyColumn positions so each header knows its own index. Each repetition
        // adds a header, its visible items and a spacer, that is visible + 2. For example, a
        // collapsed category takes 0–1 and the next header is at 2, while one with 3 visible items
        // takes 0–4.
        var listIndex = 0
        state.categories.forEachIndexed { c, category ->
            val count = category.header.count
            // A header without a count function yields one repetition. Otherwise the count is
            // computed from the state on every composition of the list.
            for (r in 0 until (count?.invoke(state) ?: 1)) {
                // Items are emitted only for an expanded repetition, and only those whose
                // condition holds for the current state.
                val visible = if (category.expanded[r] == true) category.items.filter { it.condition(state) } else emptyList()
                val headerIndex = listIndex
                // The key combines the category index, the repetition and the header key, so
                // repeated headers of one category stay distinct.
                item(key = "$c/$r/${category.header.key}") {
                    // visible.size is passed as the row count, so the header's measuring loop
                    // covers itself and its items but not the trailing spacer.
                    settingsListItem(category.repetition(r), bg, r, listState, headerIndex, visible.size, scope)
                }
                visible.forEach { entry ->
                    item(key = entry.key?.let { "$c/$r/$it" }) {
                        // Repeated categories pass their repetition, used as the option index.
                        // Plain ones pass -1.
                        SettingsItemRow(state, entry, if (count != null) r else -1)
                    }
                }
                item(content = ComposableSingletonsSettingsScreenKt.categoryEndSpacer)
                listIndex += visible.size + 2
            }
        }
    }
}

@Composable
private fun LazyItemScope.SettingsItemRow(state: SettingsListState, entry: SettingsItem, repeat: Int) {
    // Draws each list entry by its kind. A CategoryHeaderItem draws nothing here, because headers
    // come from settingsListItem.
    when (entry) {
        is HeaderItem -> Text(
            entry.title,
            Modifier.fillMaxWidth().padding(start = 21.dp, end = 21.dp, top = 8.dp, bottom = 4.dp),
            color = theme.accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        is SpacerItem -> ComposableSingletonsSettingsScreenKt.spacerItem(this)
        is PrintItem -> PrintItemRow(state, entry, repeat)
        is ValueItem -> {
            // onClick and onLongClick are invoked during composition to obtain the handlers. A
            // missing tap handler becomes a no-op.
            val onClick = entry.onClick?.invoke()
            val onLongClick = entry.onLongClick?.invoke()
            SettingsRow(stringResource(entry.title), onClick ?: {}, onLongClick) {
                entry.subtitle?.let {
                    // The subtitle text is animated whenever its value changes.
                    AnimatedContent(it(), content = ComposableSingletonsSettingsScreenKt.subtitleText)
                }
            }
        }
        is SwitchItem -> {
            // The switch and a tap on the row call the same handler, so both toggle in the same
            // way.
            val onClick = entry.onClick()
            SettingsRow(stringResource(entry.title), onClick, null, trailing = {
                Switch(entry.switch()) { onClick() }
            }) {
                entry.description?.let { Text(stringResource(it), color = theme.textColors.secondary, fontSize = 14.sp) }
            }
        }
        is ButtonItem -> {
            val onClick = entry.onClick?.invoke()
            val color = entry.color?.invoke() ?: theme.textColors.primary
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable { onClick?.invoke() }
                    .padding(horizontal = 21.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                entry.icon?.let {
                    Icon(painterResource(it), contentDescription = null, modifier = Modifier.padding(end = 12.dp).size(24.dp), tint = color)
                }
                // A plain title string wins. Otherwise titleResource must be set, because the
                // non-null assertion throws when both are null.
                Text(entry.titleText ?: stringResource(entry.titleResource!!), color = color, fontSize = 15.sp)
            }
        }
        is CategoryHeaderItem -> Unit
    }
}

@Composable
private fun SettingsRow(
    title: String,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    trailing: @Composable () -> Unit = {},
    below: @Composable () -> Unit
) {
    // A null onLongClick leaves long press disabled, while a tap still calls onClick.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 21.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(title, color = theme.textColors.primary, fontSize = 15.sp)
            below()
        }
        trailing()
    }
}

/**
 * An engine option: its label and value; a tap edits it the way its kind asks, a long tap shows
 * its help.
 */
@Composable
private fun PrintItemRow(state: SettingsListState, entry: PrintItem, repeat: Int) {
    val opt = entry.option
    // Picks the value index in priority order: the entry's own optionIndex, then the category
    // repetition, then the preset index for "pa" and per-extruder options, and otherwise -1. For
    // example, optionIndex -1 inside repetition 2 gives 2.
    val index = when {
        entry.optionIndex != -1 -> entry.optionIndex
        repeat != -1 -> repeat
        opt.key == "pa" || opt.type in VectorTypes -> state.presetOptionIndex
        else -> -1
    }
    val isColor = opt.guiType == GUIType.COLOR
    val isEnum = opt.type == ConfigOptionType.ENUM
    val isBool = opt.type == ConfigOptionType.BOOL || opt.type == ConfigOptionType.BOOLS
    val isString = opt.type == ConfigOptionType.STRING || opt.type == ConfigOptionType.STRINGS
    // The repository is looked up from koin on every composition. Its current config supplies the
    // g-code flavour and the config passed to the click handler.
    val repo = MiraTra.koin.get<Slic3rConfigRepo>()
    // "pa" is extracted for the current g-code flavour, with "marlin" when the key is absent.
    // "extruders" shows the state's extruder count. Every other option is read from the state at
    // the chosen index.
    val value = when (opt.key) {
        "pa" -> extractPA(state, repo.currentConfig.values["gcode_flavor"] ?: "marlin", index)
        "extruders" -> state.extrudersCount.toString()
        else -> state[opt, index]
    }

    val ctx = platformContext()
    val bedState = LocalBedState.current
    val beamTheme = theme
    val scope = rememberCoroutineScope()
    // Starts from the stored preference and then follows its flow, and the state is passed on to
    // the click handler.
    val inlineHelp = prefs.profilesInlineHelpFlow.collectAsState(prefs.profilesInlineHelp)
    val textMeasurer = rememberTextMeasurer()
    // The window size is in pixels. The help text gets the window width minus 32dp and may use up
    // to half the window height before the sheet grows to Large.
    val window = LocalWindowInfo.current.containerSize
    val padding = 32.dp.toPx()

    SettingsRow(
        opt.defaultLabelOrFullLabel.slic3rLocalized(),
        onClick = {
            launchSettingsItemClick(scope, opt, ctx, state, bedState, isColor, isEnum, isBool, isString, beamTheme, value, opt.type, index, Modifier, inlineHelp, repo.currentConfig)
        },
        onLongClick = {
            showSettingHelp(opt, textMeasurer, (window.width - padding).toInt(), window.height * 0.5f, ctx)
        },
        trailing = {
            if (isBool) {
                // The switch is on when the value is "1". Toggling always passes the boolean kind
                // and no other flags, whatever the row's own flags are.
                Switch(value == "1") {
                    launchSettingsItemClick(scope, opt, ctx, state, bedState, false, false, true, false, beamTheme, value, opt.type, index, Modifier, inlineHelp, repo.currentConfig)
                }
            } else if (isColor) {
                // Drops the first character, parses the rest as hex and ORs in a full alpha byte;
                // for example, "#FF8000" gives opaque 0xFFFF8000. An empty or non-hex value makes
                // the parse fail, and the swatch stays transparent.
                Box(Modifier.size(24.dp).background(runCatching { Color(value.substring(1).toLong(16) or 0xFF000000) }.getOrDefault(Color.Transparent), CircleShape))
            }
        }
    ) {
        if (!isBool) {
            val text = if (isEnum) {
                // Shows the localized label at the same position as the value in enumValues. A
                // value not in the list is shown as it is.
                opt.enumValues.indexOf(value).takeIf { it != -1 }?.let { opt.enumLabels[it].slic3rLocalized() } ?: value
            } else if (value.isNotEmpty() && opt.sidetext.isNotEmpty() && !opt.multiline && !value.endsWith(opt.sidetext)) {
                "$value ${opt.sidetext.slic3rLocalized()}"
            } else value
            // Only the first line is shown, and an empty text still yields one empty line. The
            // text is animated whenever it changes.
            AnimatedContent(text.lineSequence().first(), content = ComposableSingletonsSettingsScreenKt.valueText)
        }
    }
}
