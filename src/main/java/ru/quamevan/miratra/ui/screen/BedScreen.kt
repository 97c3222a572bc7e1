package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable

import ru.quamevan.miratra.ui.LocalBedState
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.theme

/**
 * The Bed tab as Home shows it: the bed of LocalBedState with its bottom menu. The menu's tab is
 * the component's selectedBottomItem, and picking Slice slices through the component, which shows
 * the failure dialog and goes back to the first tab when slicing fails.
 */
@Composable
fun BedScreen(cmp: HomeScreenComponent, landscape: Boolean, isTablet: Boolean, showSettings: Float) {
    val state = LocalBedState.current
    val ctx = platformContext()
    val theme = theme
    BedScreenContent(
        state,
        landscape,
        isTablet,
        showSettings,
        cmp.selectedBottomItem,
        if (landscape) BedScreenHorizontalSliceJob(cmp, ctx, theme, state) else BedScreenSliceJob(cmp, ctx, theme, state)
    )
}
