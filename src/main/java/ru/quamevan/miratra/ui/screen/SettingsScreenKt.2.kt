package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.ui.tabletMaxWideWidth
import ru.quamevan.miratra.ui.theme
import ru.quamevan.miratra.utils.toDp
import ru.quamevan.miratra.utils.toPx
import kotlin.math.min

// Контейнер под список вкладок
@Composable
private fun BoxWithConstraintsScope.SettingsProfileContainer(
    profileContainerProgress: Animatable<Float, AnimationVector1D>,
    profileContainerScope: CoroutineScope,
    profiles: List<SettingsProfileDelegate>,
    profileListPager: PagerState,
    profileListPager1Page: (Int) -> Int,
    profileListPager1ScrollEnabled: (Int) -> Boolean,
    animationSpring: SpringSpec<Float>,
    mainPager: PagerState,
    drawPage: @Composable (Int) -> Unit
) {
    val progress = profileContainerProgress.value
    val profileContainerPadding = remember(maxWidth) {
        // Wide layouts center the header within tabletMaxWideWidth and keep 12.dp on each side. If
        // maxWidth were 1000.dp and the limit 600.dp, each side would get 212.dp.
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
            val profile = if (delegate.profiles.isNotEmpty()) {
                // selectedProfile must be a valid index whenever the list is non-empty.
                delegate.profiles[delegate.selectedProfile]
            } else {
                // Если не был инициализирован массив профилей, отправляем пустую
                remember {
                    object : SettingsProfile {
                        override val title: String = ""
                    }
                }
            }
            SettingsProfileHeaderRow(
                profile,
                profileListPager1Page(page),
                profileListPager1ScrollEnabled(page),
                Modifier
                    .fillMaxSize()
                    .graphicsLayer(
                        remember<GraphicsLayerScope.() -> Unit>(progress, page, profileListPager) {
                            {
                                // Активный заголовок скрыт, пока открыта панель профилей
                                alpha = if (progress > 0f && page == profileListPager.currentPage) 0f else 1f
                            }
                        }
                    ),
                remember<() -> Unit>(profileContainerScope, profileContainerProgress) {
                    {
                        profileContainerScope.launch {
                            profileContainerProgress.animateTo(1f, animationSpring)
                        }
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Сам список вкладок
        Box(modifier = Modifier.weight(1f)) {
            // Swipes never move this pager; only calls on mainPager change its page.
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

    // Scrim and panel exist only while progress > 0. At 0 nothing here draws or takes touches, and
    // selection state is dropped.
    if (progress > 0f) {
        val scrimPadding = 16.dp.toPx()
        val t = theme

        // A tap on the scrim closes the panel. The clickable also stops touches from reaching the
        // content underneath.
        Canvas(
            modifier = matchParentSize()
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = remember<() -> Unit>(profileContainerScope,
                        profileContainerProgress) {
                        {
                            profileContainerScope.launch {
                                profileContainerProgress.animateTo(0f, animationSpring)
                            }
                        }
                    }
                )
        ) {
            // The scrim reaches full strength at progress 0.75. For example, progress 0.3 gives
            // 0.4.
            val alpha = min(progress, 0.75f) / 0.75f
            // The gradient only spans the top 16.dp. The default clamp keeps 25% black times alpha
            // below that.
            drawRect(
                Brush.linearGradient(
                    listOf(
                        t.windowBackground.copy(alpha = t.windowBackground.alpha * alpha),
                        Color.Black.copy(alpha = 0.25f * alpha)
                    ),
                    Offset(0f, 0f),
                    Offset(0f, scrimPadding)
                )
            )
        }

        // The same Path is rewound and refilled on every draw, so no path is allocated per frame.
        val profileRectHeight = remember { Path() }
        val profileTabHeight = 44.dp.toPx()
        val smallDivideHeight = 16.dp.toPx()
        val focusRectHeight = maxHeight * 0.65f
        val delegate = profiles[profileListPager.currentPage]
        val delegateProfiles = delegate.profiles
        // The panel is just tall enough for every row without scrolling, capped at 65% of the
        // height. The 49.dp is the 1.dp divider plus the 48.dp button below the list. For example,
        // 3 profiles give 3 * 44 + 49 = 181.dp.
        val autoProfileListHeight = min(focusRectHeight, delegateProfiles.size * 44.dp + 49.dp)
        // The height animates when the current delegate or its profile count changes.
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
                    profileRectHeight.rewind()
                    // The rounded clip starts at the 44.dp header height and grows to the full
                    // panel height with progress. Its corner radius is 16.dp.
                    profileRectHeight.addRoundRect(
                        RoundRect(
                            0f, 0f,
                            size.width,
                            lerp(profileTabHeight, size.height, progress),
                            smallDivideHeight, smallDivideHeight
                        )
                    )
                    // Save and restore keep the clip from leaking into drawing after the content.
                    canvas.save()
                    canvas.clipPath(profileRectHeight)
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
            val selectedProfiles = remember { mutableStateListOf<SettingsProfile>() }
            // The list starts scrolled so the selected row is first visible. That keeps its layout
            // info available for the header and list offsets below.
            val listState = rememberLazyListState(selectedProfile)

            Column(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // The list fades in over the first half of progress, while the overlay
                        // header fades out over the same span.
                        alpha = min(progress, 0.5f) / 0.5f
                        if (progress != 0f) {
                            val info = listState.layoutInfo.visibleItemsInfo
                                .firstOrNull { it.index == selectedProfile }
                            if (info != null) {
                                // While the panel is closed, the list is shifted up by the
                                // selected row's offset so that row lies where the header is. The
                                // shift shrinks to zero as progress reaches 1.
                                translationY = -info.offset * (1f - progress)
                            }
                        }
                    }
            ) {
                LazyColumn(
                    Modifier.weight(1f),
                    state = listState
                ) {
                    // Titles serve as item keys, so they must be unique within one delegate.
                    // LazyColumn rejects duplicate keys.
                    itemsIndexed(delegateProfiles, key = { _, it -> it.title }) { index, item ->
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(44.dp)
                                .background(if (index == selectedProfile) theme.divider else Color.Transparent)
                                .clickable {
                                    // While a selection exists, a tap toggles that row. Otherwise
                                    // the tap closes the panel.
                                    if (selectedProfiles.isNotEmpty()) {
                                        // remove returns false when the item is absent, so the
                                        // item is added instead.
                                        if (!selectedProfiles.remove(item)) selectedProfiles.add(item)
                                    } else {
                                        profileContainerScope.launch {
                                            profileContainerProgress.animateTo(0f, animationSpring)
                                        }
                                    }
                                }
                                .padding(horizontal = 12.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            BasicText(item.title)
                        }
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
                    // The count is clamped so that AnimatedContent only animates between none, one
                    // and several. Going from 2 to 3 does not re-animate.
                    AnimatedContent(selectedProfiles.size.coerceIn(0, 2)) { selectedCount ->
                        Box(
                            Modifier
                                .fillMaxSize()
                                .background(if (selectedCount > 0) buttonTheme.dialogBackground else buttonTheme.surface)
                                .clickable(enabled = selectedCount > 0) {
                                    // Clearing the selection returns taps to closing the panel.
                                    selectedProfiles.clear()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Shows the selected count while selecting, otherwise the total number
                            // of profiles.
                            BasicText(
                                if (selectedCount > 0) "${selectedProfiles.size}" else "${delegateProfiles.size}"
                            )
                        }
                    }
                }
            }

            val headerProfile = if (delegateProfiles.isNotEmpty()) {
                delegateProfiles[delegate.selectedProfile]
            } else {
                remember {
                    object : SettingsProfile {
                        override val title: String = ""
                    }
                }
            }
            // This header stands in for the pager's current header, which is hidden while the
            // panel is open.
            SettingsProfileHeaderRow(
                headerProfile,
                profileListPager1Page(profileListPager.currentPage),
                profileListPager1ScrollEnabled(profileListPager.currentPage),
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .graphicsLayer {
                        alpha = 1f - min(progress, 0.5f) / 0.5f
                        // Заголовок следует за выбранным профилем в списке
                        val info = listState.layoutInfo.visibleItemsInfo
                            .firstOrNull { it.index == selectedProfile }
                        if (info != null) {
                            // This mirrors the list shift: the header slides down onto the
                            // selected row as the panel opens. If that row is not visible, no
                            // shift is applied.
                            translationY = info.offset * progress
                        }
                    }
            )
        }
    }
}
