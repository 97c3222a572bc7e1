/*
 * Lays out the 3D bed above or beside a bottom menu, and draws that menu, its tab bar, the overlay
 * for an unfolded item, and the item cells the tab menus are built from. BedScreenContent makes
 * one BedMenuState and passes it down to BedMenu, the tab menus and BedMenuOverlay.
 * UnfoldBedMenuItem fills that state through its show job, and the overlay draws whatever content
 * the state holds. The selected tab lives in the bottomItem MutableValue: tab clicks write it, and
 * BedMenu reacts to each new value by starting sliceJob on Slice or turning the viewer off on any
 * other tab. Bed setup, model events and opened files run as effects keyed on the repo and the
 * state.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.value.MutableValue

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.render.BedGLDelegate
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.GLCanvas
import ru.quamevan.miratra.ui.PlatformPredictiveBackHandler
import ru.quamevan.miratra.ui.SnackbarsHost
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.rememberSnackbarsHostState
import ru.quamevan.miratra.ui.tabletMaxWideWidth
import ru.quamevan.miratra.ui.theme

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.arrow_left_outline_28

/**
 * The bed (its 3D view) with the bottom menu: on landscape phones the menu stands at the side.
 * The bed is configured from the current printer profile whenever the profiles change, and files
 * handed to the app (MiraTra.fileHandlerFlow) open on it while this is shown. bottomItem is the
 * menu's tab; picking Slice runs sliceJob.
 */
@Composable
fun BedScreenContent(
    state: BedState,
    landscape: Boolean,
    isTablet: Boolean,
    showSettings: Float,
    bottomItem: MutableValue<Int>,
    sliceJob: suspend (CoroutineScope) -> Unit
) {
    // Fetched from Koin once per composition; its config and configCounter are the keys that rerun
    // bed configuration.
    val repo = remember { MiraTra.koin.get<Slic3rConfigRepo>() }
    val ctx = platformContext()
    val theme = theme
    val scope = rememberCoroutineScope()
    val snackbars = rememberSnackbarsHostState()
    // The one BedMenuState of this screen, shared by the tab menus and the overlay that draws what
    // they unfold.
    val menuState = remember { BedMenuState() }
    val bedConfigured = remember { mutableStateOf(false) }
    // Starts at the model's object count, or 0 when there is no model, and is handed to
    // observeEvents with the lifecycle.
    val objectsCount = remember { mutableIntStateOf(state.model?.getObjectsCount() ?: 0) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val density = LocalDensity.current

    // Keyed on both values, so a change to either cancels any running configuration and starts a
    // new one.
    LaunchedEffect(repo.config, repo.configCounter) {
        bedContentConfigure(state, repo, bedConfigured)
    }
    // A different BedState cancels this observer and starts a new one for it.
    LaunchedEffect(state) {
        observeEvents(state, lifecycle, objectsCount)
    }
    DisposableEffect(state) {
        // The job runs in the composition's scope; its Job goes to BedScreenJobDisposable, which
        // is the effect's dispose result, and a new state restarts it.
        BedScreenJobDisposable(scope.launch(block = BedScreenFileHandlerJob(state, snackbars, ctx, theme)))
    }

    // Shared by both layouts: the canvas is left out while state.hidden, but the snackbars still
    // show at the bottom.
    val bed: @Composable BoxScope.() -> Unit = {
        if (!state.hidden) {
            GLCanvas({ BedGLDelegate(it, state, theme, density, snackbars) }, state.updateCounter, Modifier.fillMaxSize())
        }
        SnackbarsHost(snackbars, Modifier.align(Alignment.BottomCenter).fillMaxWidth())
    }
    // Only the menu's alpha follows showSettings: 0 keeps it opaque, 0.25 gives 0.75, and 1 hides
    // it while it still takes its space.
    val menuModifier = Modifier.graphicsLayer { alpha = 1f - showSettings }
    // Only phones in landscape put the menu at the side; tablets keep it below in both
    // orientations.
    if (landscape && !isTablet) {
        Row(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f).fillMaxHeight(), content = bed)
            // The side menu is a fixed 360dp wide, and the bed's weight gives it all the remaining
            // width.
            BedMenu(state, menuState, snackbars, objectsCount.intValue, bottomItem, sliceJob, menuModifier.width(360.dp).fillMaxHeight())
        }
    } else {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f).fillMaxWidth(), content = bed)
            // On tablets the menu is centred and capped at tabletMaxWideWidth; on phones the
            // 10_000dp cap never binds, so it fills the width.
            BedMenu(
                state, menuState, snackbars, objectsCount.intValue, bottomItem, sliceJob,
                menuModifier.align(Alignment.CenterHorizontally).widthIn(max = if (isTablet) tabletMaxWideWidth else 10_000.dp).fillMaxWidth()
            )
        }
    }
}

/**
 * The menu: the selected tab's items above the tabs (File, Camera, Transform, Modifiers, Slice),
 * and over both the item unfolded through menuState. Picking Slice runs sliceJob unless a slice
 * is running; leaving it closes the preview.
 */
@Composable
internal fun BedMenu(
    state: BedState,
    menuState: BedMenuState,
    snackbars: SnackbarsHostState,
    objectsCount: Int,
    bottomItem: MutableValue<Int>,
    sliceJob: suspend (CoroutineScope) -> Unit,
    modifier: Modifier = Modifier
) {
    // The index into BottomMenuItem.entries, written by the tab clicks below.
    val selected by bottomItem.subscribeAsState()
    val scope = rememberCoroutineScope()
    // Runs on the first composition as well, so a screen that opens with Slice selected starts
    // slicing at once.
    LaunchedEffect(selected) {
        if (selected == BottomMenuItem.Slice.ordinal) {
            // Launched in the composition's scope rather than in the effect, so switching tabs
            // does not cancel a running slice; isSlicing stops a second one from starting.
            if (!state.isSlicing()) scope.launch(block = sliceJob)
        } else {
            state.viewerEnabled = false
        }
    }
    // An unfolded item belongs to the selected object and tab; it closes when either changes.
    LaunchedEffect(selected, state.selectedObject) {
        // Launched outside the effect, so the fold runs to its end even if the keys change again
        // while it plays.
        if (menuState.isShowing) scope.launch(block = BedScreenMenuDismissJob(menuState))
    }

    Box(modifier.background(theme.windowBackground)) {
        // While an item is unfolded, the column stays at least contentHeight plus the 56dp header
        // tall; for example, a content height of 200dp gives a 256dp minimum, so the overlay has
        // room.
        Column(Modifier.fillMaxWidth().heightIn(min = if (menuState.content != null) menuState.contentHeight + 56.dp else 0.dp)) {
            // weight(1f, false) lets the tab content shrink but never grow, which keeps the 64dp
            // tab row in view.
            AnimatedContent(
                BottomMenuItem.entries[selected],
                Modifier.fillMaxWidth().weight(1f, false),
                transitionSpec = { fadeIn() togetherWith fadeOut() }
            ) {
                when (it) {
                    BottomMenuItem.File -> FileMenu(state, menuState, snackbars, scope)
                    BottomMenuItem.Camera -> CameraMenu(scope)
                    BottomMenuItem.Transform -> TransformMenu(state, menuState, snackbars, scope)
                    BottomMenuItem.Modifiers -> ModifiersMenu(state, menuState, snackbars, scope)
                    BottomMenuItem.Slice -> SliceMenu(state, snackbars, objectsCount, sliceJob, scope)
                }
            }
            Row(Modifier.fillMaxWidth().height(64.dp)) {
                BottomMenuItem.entries.forEachIndexed { index, item ->
                    val color = if (index == selected) theme.accent else theme.textColors.secondary
                    // A click only writes bottomItem; the Slice or viewer effect above follows on
                    // the recomposition.
                    Column(
                        Modifier.weight(1f).fillMaxHeight().clickable { bottomItem.value = index },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(painterResource(item.icon), null, Modifier.padding(top = 8.dp).size(24.dp), tint = color)
                        Text(stringResource(item.title), color = color, fontSize = 12.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
        // Drawn after the column, so it lies on top of it and takes exactly its size.
        BedMenuOverlay(menuState, Modifier.matchParentSize())
    }
}

/**
 * The unfolded item: its cell with a back arrow above its content. Back (also the gesture, which
 * follows the finger) folds it.
 */
@Composable
private fun BedMenuOverlay(menuState: BedMenuState, modifier: Modifier) {
    val scope = rememberCoroutineScope()
    // Active only while an item is shown. When the gesture's events finish, the item is dismissed;
    // when they are cancelled, the overlay animates back.
    PlatformPredictiveBackHandler(menuState.isShowing) { events ->
        try {
            events.collect(BedMenuOverlayBackProgress(menuState))
            bedMenuOverlayDismissOnBack(menuState)
        } catch (e: CancellationException) {
            bedMenuOverlayAnimate(menuState)
            // Rethrown so that the handler's coroutine still ends as cancelled.
            throw e
        }
    }
    // With no content nothing is drawn, but the back handler above stays registered.
    val content = menuState.content ?: return
    // The empty clickable with no indication swallows taps, so nothing under the overlay reacts.
    Column(
        modifier
            .graphicsLayer {
                alpha = menuState.progress.value
                // Fades and slides in together: at progress 1 there is no offset, and at 0.5 the
                // overlay is half transparent and 24dp lower.
                translationY = (1f - menuState.progress.value) * 48.dp.toPx()
            }
            .background(theme.windowBackground)
            .clickable(remember { MutableInteractionSource() }, null) {}
    ) {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(Res.drawable.arrow_left_outline_28), null,
                Modifier.padding(horizontal = 8.dp).clip(RoundedCornerShape(12.dp))
                    .clickable { scope.launch(block = MenuBackButtonDismissJob(menuState)) }.padding(8.dp),
                tint = theme.accent
            )
            // The header row shows the unfolded item's own cell to the right of the back arrow.
            menuState.menuItem?.invoke()
        }
        // The content gets all the height left below the 56dp header.
        Box(Modifier.fillMaxWidth().weight(1f), content = content)
    }
}

/**
 * One item of the menu: its icon over its title; with no onClick it is only shown (as the header
 * of the unfolded item).
 */
@Composable
internal fun BedMenuItem(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    onClick: (() -> Unit)?,
    icon: @Composable () -> Unit
) {
    val color = if (checked) theme.accent else theme.textColors.primary
    // The clip comes before the click so the ripple is rounded, and the padding comes after it so
    // the touch area includes the padding. Disabled items are dimmed to 0.4 alpha and also ignore
    // clicks.
    Column(
        modifier
            .width(88.dp)
            .clip(RoundedCornerShape(16.dp))
            .then(if (onClick != null) Modifier.clickable(enabled, onClick = onClick) else Modifier)
            .graphicsLayer { alpha = if (enabled) 1f else 0.4f }
            .padding(vertical = 8.dp, horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier.size(28.dp)) { icon() }
        Text(
            title, Modifier.padding(top = 4.dp), color = color, fontSize = 12.sp, textAlign = TextAlign.Center,
            maxLines = 2, overflow = TextOverflow.Ellipsis, lineHeight = 14.sp
        )
    }
}

/**
 * Overload that fills the 28dp icon box with a drawable, tinted the same as the title.
 */
@Composable
internal fun BedMenuItem(
    title: String,
    icon: DrawableResource,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    onClick: (() -> Unit)?
) = BedMenuItem(title, modifier, enabled, checked, onClick) {
    Icon(painterResource(icon), null, Modifier.fillMaxSize(), tint = if (checked) theme.accent else theme.textColors.primary)
}

/**
 * An item that unfolds content (height dp tall) over the menu, under the tag.
 */
@Composable
internal fun UnfoldBedMenuItem(
    menuState: BedMenuState,
    tag: String,
    title: String,
    icon: DrawableResource,
    height: Float,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    val scope = rememberCoroutineScope()
    // Updated with the cell's position in the root on every layout, and handed to the show job.
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Takes the modifier and onClick as parameters, so the show job can draw the same cell again
    // with different ones.
    val item: @Composable (Modifier, (() -> Unit)?) -> Unit = { modifier, onClick ->
        BedMenuItem(title, icon, modifier, enabled, onClick = onClick)
    }
    item(Modifier.onGloballyPositioned { offset.value = it.positionInRoot() }) {
        // Each click launches a new show job in this item's scope, carrying its tag, height,
        // content, position and cell.
        scope.launch(block = UnfoldBedMenuItemShowJob(menuState, tag, height, content, offset, item))
    }
}
