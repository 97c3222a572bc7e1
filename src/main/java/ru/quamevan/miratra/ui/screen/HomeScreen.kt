/*
 * Builds the home screen: a bed view (entry 0) and settings pages (entries 1 and up), switched by
 * the index in cmp.selectedTopItem. HomeScreen picks one of three layouts from the window shape
 * and passes an index to HomeContent. In the tablet layout the bed pane and a settings column sit
 * side by side. In phone landscape the content sits beside a rail, and in portrait the content
 * sits under a bar. HomeContent keeps the bed underneath and cross-slides the chosen page over it.
 * Navigation clicks and the back handler both write the shared index. The bed state's slicing flag
 * and progress drive a bottom sheet drawn over everything after the main Scaffold.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.arkivanov.decompose.extensions.compose.subscribeAsState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.ui.LocalBedState
import ru.quamevan.miratra.ui.PlatformBackHandler
import ru.quamevan.miratra.ui.FullscreenEffect
import ru.quamevan.miratra.ui.AdaptiveNavigationBar
import ru.quamevan.miratra.ui.AdaptiveNavigationBarItem
import ru.quamevan.miratra.ui.AdaptiveNavigationRail
import ru.quamevan.miratra.ui.AdaptiveNavigationRailItem
import ru.quamevan.miratra.ui.tabletMaxWideWidth
import ru.quamevan.miratra.ui.buildAlertDialog
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.show
import ru.quamevan.miratra.ui.isLikelyTablet
import ru.quamevan.miratra.ui.buildFilamentSettings
import ru.quamevan.miratra.ui.buildAppSettings
import ru.quamevan.miratra.ui.theme
import ru.quamevan.miratra.utils.IO_COMPAT
import ru.quamevan.miratra.utils.toDp

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.sliceInProgress
import miratra.composeapp.generated.resources.settingsBoosty

@Composable
fun HomeScreen(cmp: HomeScreenComponent) {
    // Returning here skips every subscription and effect below, so without a config nothing is
    // drawn and the background job is not started.
    if (cmp.repo.config == null) return

    // subscribeAsState turns the component's Decompose value into Compose state, so each write
    // from a navigation item or the back handler recomposes the layout below.
    val topItem by cmp.selectedTopItem.subscribeAsState()

    val scope = rememberCoroutineScope()
    // A Unit key runs this once per time the screen enters composition. The job is cancelled in
    // onDispose, so leaving the screen stops loadHomeJob instead of letting it outlive the UI.
    DisposableEffect(Unit) {
        val job = scope.launch(Dispatchers.IO_COMPAT) {
            loadHomeJob(cmp)
        }

        onDispose {
            job.cancel()
        }
    }

    val cloudController: CloudController = MiraTra.koin.get()
    val context = platformContext()
    // Read here during composition so the effect body below hands this pass's theme to
    // buildAlertDialog.
    val theme = theme
    // Keyed on the conflict value, the effect reruns only when a different conflict arrives, not
    // on every recomposition. If sync is off when it runs, no dialog appears, and turning sync on
    // later does not reopen it until the conflict value changes.
    LaunchedEffect(cloudController.conflict) {
        val conflict = cloudController.conflict
        if (conflict != null) {
            if (prefs.isCloudProfileSyncEnabled) {
                // Renders as day.month.year then 24-hour hours:minutes, the same format for both
                // sides of the conflict.
                val dateFormat = LocalDateTime.Format { byUnicodePattern("dd.MM.yyyy HH:mm") }
                // Both stamps are epoch milliseconds turned into the device's current time zone,
                // so the user compares local wall-clock times.
                val remote = Instant
                    .fromEpochMilliseconds(conflict.remoteLastUpdated)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .format(dateFormat)
                val local = Instant
                    .fromEpochMilliseconds(conflict.localLastUpdated)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .format(dateFormat)
                buildAlertDialog(context, theme, homeConflictDialog(remote, local, cloudController))
                    .show()
            }
        }
    }

    Scaffold(
        containerColor = theme.windowBackground,
        contentWindowInsets = WindowInsets.safeDrawing
    ) { scaffoldPad ->
        BoxWithConstraints(Modifier.padding(scaffoldPad)) {
            // Width must strictly exceed height, so a square window takes the portrait branch.
            val landscape = maxWidth > maxHeight
            val isTablet =
                isLikelyTablet(constraints)

            // Fullscreen is requested only for a phone held sideways; tablets keep their system
            // bars in both orientations.
            FullscreenEffect(landscape && !isTablet)

            // The tablet layout always shows the bed in its own pane, so the settings column gets
            // maxOf(1, topItem). With topItem 0 the column still shows and highlights entry 1.
            if (isTablet) {
                // The saved value is the initial state until the flow emits, so the pane order is
                // right on the first frame.
                val swap by prefs.swapMenuToTheRightFlow.collectAsState(prefs.swapMenuToTheRight)
                Row {
                    if (swap) {
                        HomeContent(cmp, 0, landscape, isTablet, Modifier.weight(1f))
                    }

                    // The column is a quarter of the width clamped to 350–500 dp: 1600 dp gives
                    // 400 dp, 1200 dp gives 300 and is raised to 350, and 2400 dp gives 600 and is
                    // capped at 500.
                    Column(modifier = Modifier.padding(horizontal = 12.dp).width((this@BoxWithConstraints.maxWidth * 0.25f).coerceIn(350.dp, 500.dp)).fillMaxHeight()) {
                        // Passing true drops entry 0 from the bar, since the bed pane is already
                        // on screen.
                        HomeNavigationBar(cmp, maxOf(1, topItem), true)
                        HomeContent(cmp, maxOf(1, topItem), landscape, isTablet, Modifier.weight(1f))
                    }

                    if (!swap) {
                        HomeContent(cmp, 0, landscape, isTablet, Modifier.weight(1f))
                    }
                }
            } else if (landscape) {
                // Phone landscape puts the content on the left with the weight, so the rail keeps
                // its own width on the right and lists every entry, bed included.
                Row {
                    HomeContent(cmp, topItem, landscape, isTablet, Modifier.weight(1f))
                    AdaptiveNavigationRail {
                        // The list position is the selection value, so the order of TopMenuItem
                        // entries must match the numbered branches in HomeContent.
                        TopMenuItem.entries.forEachIndexed { index, item ->
                            AdaptiveNavigationRailItem(
                                selected = topItem == index,
                                onClick = { cmp.selectedTopItem.value = index },
                                icon = {
                                    Icon(
                                        painterResource(item.icon),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp)
                                    )
                                },
                                label = {
                                    val showText by prefs.showNavigationLabelsFlow.collectAsState(prefs.showNavigationLabels)
                                    if (showText) {
                                        Text(
                                            buildAnnotatedString {
                                                // The inline id must equal the "gear" key of the
                                                // inlineContent map below, or the placeholder is
                                                // drawn empty.
                                                if (item.gear) {
                                                    appendInlineContent("gear", "[gear]")
                                                }
                                                append(stringResource(item.title))
                                            },
                                            inlineContent = mapOf(
                                                "gear" to InlineTextContent(
                                                    Placeholder(
                                                        12.sp,
                                                        10.sp,
                                                        PlaceholderVerticalAlign.Center
                                                    )
                                                ) {
                                                    // The icon is sized in sp converted to dp so it
                                                    // scales with the label text. It fits inside the 12
                                                    // sp by 10 sp placeholder.
                                                    Icon(
                                                        Settings,
                                                        null,
                                                        tint = theme.accent,
                                                        modifier = Modifier.size(10.sp.toDp())
                                                            .wrapContentHeight()
                                                    )
                                                }
                                            ),
                                            style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
                                            maxLines = 1,
                                            softWrap = false,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            } else {
                // Portrait stacks the bar above the content, and the content takes all remaining
                // height.
                Column {
                    HomeNavigationBar(cmp, topItem)
                    HomeContent(cmp, topItem, landscape, isTablet, Modifier.weight(1f))
                }
            }
        }
    }

    // Everything from here is composed after the main Scaffold, so the slicing sheet and its scrim
    // draw on top of the whole screen.
    val bedState = LocalBedState.current

    // The factor springs to 1 when slicing starts and back to 0 when it ends. The threshold lets
    // it settle exactly at 0, so the overlay below leaves composition instead of lingering at a
    // tiny value.
    val progressFactor by animateFloatAsState(
        if (bedState.isSlicing()) 1f else 0f,
        animationSpec = spring(stiffness = 800f, dampingRatio = Spring.DampingRatioNoBouncy),
        visibilityThreshold = 0.001f
    )

    // The overlay exists while slicing and during its exit animation, and it is fully removed once
    // the factor reaches 0.
    if (progressFactor > 0f) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets.navigationBars
        ) { scaffoldPad ->
            Box(Modifier.fillMaxSize()) {
                // The scrim reaches at most 40% black at factor 1 and fades with the sheet.
                Canvas(Modifier.matchParentSize()) {
                    drawRect(
                        Color.Black.copy(alpha = progressFactor * 0.4f)
                    )
                }

                // The sheet is bottom-centred and no wider than tabletMaxWideWidth, so on wide
                // screens it does not stretch edge to edge.
                BoxWithConstraints(
                    Modifier.align(Alignment.BottomCenter)
                        .sizeIn(maxWidth = tabletMaxWideWidth)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .graphicsLayer {
                            // The sheet is pushed down by its own height times the missing factor.
                            // For a 600 px sheet at factor 0.25 it moves 450 px down, and at
                            // factor 1 it sits in place.
                            translationY = size.height * (1f - progressFactor)
                        }
                        .background(
                            theme.windowBackground,
                            RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
                        )
                        .padding(scaffoldPad)
                        .padding(vertical = 12.dp),
                ) {
                    // Half of the max height if it exceeds the min width, 65% otherwise
                    val maxListHeight = constraints.maxHeight * (if (constraints.maxHeight > constraints.minWidth) 0.5f else 0.65f)
                    // fillMaxWidth makes minWidth equal the sheet width, so the height rule
                    // compares height with width in pixels. For 1080 by 2000 it gives 0.5, which
                    // is 1000 px.
                    Column {
                        Text(
                            stringResource(Res.string.sliceInProgress),
                            Modifier.padding(horizontal = 21.dp, vertical = 4.dp).fillMaxWidth().wrapContentHeight(),
                            color = theme.textColors.primary,
                            textAlign = TextAlign.Center,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // A softer spring than the sheet's makes the bar glide between progress
                        // reports instead of jumping.
                        val sliceProgress by animateFloatAsState(
                            bedState.sliceProgress,
                            animationSpec = spring(
                                stiffness = 150f,
                                dampingRatio = Spring.DampingRatioNoBouncy
                            )
                        )

                        LinearProgressIndicator(
                            progress = { sliceProgress },
                            Modifier.padding(vertical = 8.dp).fillMaxWidth().wrapContentHeight(),
                            color = theme.accent,
                            trackColor = theme.divider
                        )

                        // The fixed pixel height, converted to dp, keeps the sheet from growing as
                        // messages arrive. Messages beyond it scroll inside the list.
                        LazyColumn(Modifier.height(maxListHeight.toDp())) {
                            items(bedState.sliceMessages) { message ->
                                SliceMessageItem(message)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * HomeContent draws the bed and the selected page for one index. On tablets it is called twice:
 * once with 0 for the bed pane, and once with an index of at least 1 for the column.
 */
@Composable
private fun HomeContent(cmp: HomeScreenComponent, topItem: Int, landscape: Boolean, isTablet: Boolean, modifier: Modifier) {
    // Back is intercepted only while a non-bed index is shown, and it returns to the bed by
    // writing 0. With index 0, back falls through to the platform.
    PlatformBackHandler(topItem != 0) {
        cmp.selectedTopItem.value = 0
    }

    Box(modifier) {
        // The value is 0 for the bed and 1 for any other page. It sets the page background's
        // opacity and is also handed to BedScreen.
        val showSettings by animateFloatAsState(
            if (topItem == 0) 0f else 1f,
            animationSpec = spring(
                stiffness = Spring.StiffnessMediumLow,
                dampingRatio = Spring.DampingRatioNoBouncy
            ),
            visibilityThreshold = 0.001f
        )

        // Once a page is fully opaque, BedScreen leaves composition. Returning to index 0 composes
        // it again as the value falls below 1.
        if (showSettings < 1f) {
            val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
            val bedState = LocalBedState.current
            // On phones an open keyboard hides the bed. The effect reruns whenever the keyboard
            // inset or the tablet flag changes, so closing the keyboard shows the bed again.
            LaunchedEffect(imeBottom, isTablet) {
                bedState.hidden = imeBottom > 0 && !isTablet
            }

            BedScreen(cmp, landscape, isTablet, showSettings)
        }

        // Moving to a higher index slides the new page in from below or the right by half its
        // size, and the old page leaves the opposite way. Phone landscape uses vertical slides to
        // match its vertical rail; all other layouts use horizontal slides.
        AnimatedContent(
            topItem,
            Modifier.fillMaxSize()
                .background(theme.windowBackground.copy(alpha = showSettings)),
            transitionSpec = {
                if (landscape && !isTablet) {
                    if (targetState > initialState) {
                        fadeIn() + slideInVertically { (it * 0.5f).toInt() } togetherWith (fadeOut() +
                                slideOutVertically { -(it * 0.5f).toInt() })
                    } else {
                        fadeIn() + slideInVertically { -(it * 0.5f).toInt() } togetherWith (fadeOut() +
                                slideOutVertically { (it * 0.5f).toInt() })
                    }
                } else {
                    if (targetState > initialState) {
                        fadeIn() + slideInHorizontally { (it * 0.5f).toInt() } togetherWith (fadeOut() +
                                slideOutHorizontally { -(it * 0.5f).toInt() })
                    } else {
                        fadeIn() + slideInHorizontally { -(it * 0.5f).toInt() } togetherWith (fadeOut() +
                                slideOutHorizontally { (it * 0.5f).toInt() })
                    }
                }
            }
        ) { topItem ->
            val extrudersCount = cmp.printerSettingsState.extrudersCount
            val modifier = Modifier.padding(top = if (landscape) 10.dp else 0.dp)
            // With no config the page body is left empty rather than built from missing data.
            val config = MiraTra.koin.get<Slic3rConfigRepo>().config ?: return@AnimatedContent

            when (topItem) {
                // The bed page is an empty box, so the BedScreen underneath shows through the
                // clear background.
                0 -> Box(Modifier.fillMaxSize())
                1 -> {
                    // The delegate is kept as long as this page stays composed. Applying a print
                    // profile reapplies the print settings first, then every filament state
                    // already created.
                    val printDelegate = remember {
                        ConfigProfileDelegate(ConfigType.PRINT)
                            .onApplySelected {
                                cmp.printSettingsState.applySelected(config)
                                cmp.filamentSettingsState.values.forEach {
                                    it.applySelected(config)
                                }
                            }
                    }
                    SettingsProfileContainer(
                        printDelegate,
                        Modifier.fillMaxSize().background(theme.windowBackground).then(modifier)
                    ) {
                        Column(Modifier.fillMaxSize()) {
                            SettingsList(cmp.printSettingsState, Modifier.weight(1f))
                            SettingsBottomBar(ConfigType.PRINT, cmp.printSettingsState, Modifier.align(Alignment.CenterHorizontally))
                        }
                    }
                }
                2 -> {
                    // One delegate per extruder is rebuilt whenever the extruder count changes.
                    // For two extruders, delegates get indexes 0 and 1.
                    val filamentsDelegates = remember(extrudersCount) {
                        List(extrudersCount) { index ->
                            ConfigProfileDelegate(ConfigType.FILAMENT, index)
                                .onApplySelected {
                                    // A filament with no state yet is skipped, because its state
                                    // is created and applied on first display below.
                                    cmp.filamentSettingsState[index]?.applySelected(config)
                                }
                        }
                    }
                    SettingsProfileContainer(
                        filamentsDelegates,
                        modifier = Modifier.fillMaxSize().background(theme.windowBackground).then(modifier)
                    ) { index ->
                        Column(Modifier.fillMaxSize()) {
                            val currentConfig = MiraTra.koin.get<Slic3rConfigRepo>().config!!
                            // A filament's settings are built and set from the selected profile
                            // the first time its index is shown. Later visits reuse the stored
                            // state.
                            val settings = cmp.filamentSettingsState.getOrPut(index) {
                                buildFilamentSettings(index, extrudersCount).applySelected(currentConfig)
                            }
                            SettingsList(settings, Modifier.weight(1f))
                            SettingsBottomBar(ConfigType.FILAMENT, settings, Modifier.align(Alignment.CenterHorizontally))
                        }
                    }
                }
                3 -> {
                    val printerDelegate = remember {
                        ConfigProfileDelegate(ConfigType.PRINTER)
                            .onApplySelected {
                                // A printer profile change cascades: printer state first, then
                                // print, then each existing filament state.
                                cmp.printerSettingsState.applySelected(config)
                                cmp.printSettingsState.applySelected(config)
                                cmp.filamentSettingsState.values.forEach {
                                    it.applySelected(config)
                                }
                            }
                    }
                    SettingsProfileContainer(
                        printerDelegate,
                        modifier = Modifier.fillMaxSize().background(theme.windowBackground).then(modifier)
                    ) {
                        Column(Modifier.fillMaxSize()) {
                            SettingsList(cmp.printerSettingsState, Modifier.weight(1f))
                            SettingsBottomBar(ConfigType.PRINTER, cmp.printerSettingsState, Modifier.align(Alignment.CenterHorizontally))
                        }
                    }
                }
                else -> {
                    // These flags are written on every composition of this tab. Colors are needed
                    // only with more than one extruder.
                    // The Boosty row is decided when the list is built; the region check may answer later.
                    val boosty = cmp.appSettingsState.categories.any { it.header.titleResource == Res.string.settingsBoosty }
                    // When the availability flag and the built list disagree, the whole state
                    // object is replaced. For example, if the flag turned true after the list was
                    // built without the Boosty category, the list is rebuilt to include it.
                    if (boosty != MiraTra.boostyAvailable) cmp.appSettingsState = buildAppSettings()
                    // These flags are set after the possible rebuild, so a freshly built state
                    // receives them before it is drawn.
                    cmp.appSettingsState.tablet = isTablet
                    cmp.appSettingsState.settingsNeedColors = extrudersCount > 1
                    SettingsList(cmp.appSettingsState, Modifier.background(theme.windowBackground).then(modifier))
                }
            }
        }

    }
}

/**
 * HomeNavigationBar draws a horizontal bar with one item per TopMenuItem entry. A click writes the
 * entry's position into cmp.selectedTopItem, and the item whose position equals topItem shows as
 * selected. With isTablet true, entry 0 is skipped, so a topItem of 0 would leave no item
 * selected; the tablet caller avoids this by passing at least 1.
 */
@Composable
private fun HomeNavigationBar(cmp: HomeScreenComponent, topItem: Int, isTablet: Boolean = false) {
    AdaptiveNavigationBar(Modifier.fillMaxWidth()) {
        TopMenuItem.entries.forEachIndexed { index, item ->
            if (index == 0 && isTablet) return@forEachIndexed

            AdaptiveNavigationBarItem(
                selected = topItem == index,
                onClick = { cmp.selectedTopItem.value = index },
                icon = {
                    Icon(
                        painterResource(item.icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                },
                label = {
                    val showText by prefs.showNavigationLabelsFlow.collectAsState(prefs.showNavigationLabels)
                    if (showText) {
                        // The label is drawn only when the preference allows it and is kept to one
                        // ellipsized line so long titles do not widen the bar items.
                        Text(
                            buildAnnotatedString {
                                if (item.gear) {
                                    appendInlineContent("gear", "[gear]")
                                }
                                append(stringResource(item.title))
                            },
                            inlineContent = mapOf(
                                "gear" to InlineTextContent(
                                    Placeholder(
                                        12.sp,
                                        10.sp,
                                        PlaceholderVerticalAlign.Center
                                    )
                                ) {
                                    // The gear mirrors the rail's inline icon and is tinted with
                                    // the accent colour to mark that entry.
                                    Icon(
                                        Settings,
                                        null,
                                        tint = theme.accent,
                                        modifier = Modifier.size(10.sp.toDp())
                                            .wrapContentHeight()
                                    )
                                }
                            ),
                            style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            )
        }
    }
}
