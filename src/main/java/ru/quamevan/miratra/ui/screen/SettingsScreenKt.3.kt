package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.theme
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.add_outline_28
import miratra.composeapp.generated.resources.copy_outline_28
import miratra.composeapp.generated.resources.delete_outline_android_28
import miratra.composeapp.generated.resources.settingsCloneProfile
import miratra.composeapp.generated.resources.settingsDeleteProfile
import miratra.composeapp.generated.resources.settingsNewProfile
import miratra.composeapp.generated.resources.settingsRenameProfile
import miratra.composeapp.generated.resources.write_outline_24

private fun launchSettleAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
    spring: SpringSpec<Float>,
    scope: CoroutineScope
) {
    // The launch returns at once, so callers never suspend; the spring runs in scope and stops if
    // scope is cancelled. animateTo also cancels any animation already running on this Animatable.
    scope.launch {
        animatable.animateTo(0f, spring)
    }
}

// Hides the current page while the offset is positive
private fun pagerPageAlpha(
    radius: Float,
    index: Int,
    pagerState: PagerState,
    layerScope: GraphicsLayerScope
) {
    // Only the current page is affected; every other index stays fully opaque. A radius of exactly
    // 0 counts as not positive, so the page is visible once the offset settles at 0.
    layerScope.alpha = if (radius > 0f && index == pagerState.currentPage) {
        0f
    } else {
        1f
    }
}

// Row of profile action buttons for the given menu state
@Composable
private fun AnimatedContentScope.ProfileActions(
    scope: CoroutineScope,
    profile: Any?,
    beamTheme: BeamTheme,
    delegate: SettingsProfileDelegate,
    list: List<*>,
    profiles: SnapshotStateList<*>,
    state: Int
) {
    // Any state other than 0 or 1, negative values included, falls through to the delete-only row.
    when (state) {
        0 -> Row(horizontalArrangement = Arrangement.Center) {
            MenuListButton(
                Res.drawable.add_outline_28,
                Res.string.settingsNewProfile,
                onClick = { addProfileClick(scope, profile, beamTheme, delegate) }
            )
        }
        1 -> Row(horizontalArrangement = Arrangement.Center) {
            MenuListButton(
                Res.drawable.copy_outline_28,
                Res.string.settingsCloneProfile,
                onClick = { cloneProfileClick(scope, delegate, profiles) }
            )
            MenuListButton(
                Res.drawable.write_outline_24,
                Res.string.settingsRenameProfile,
                onClick = { renameProfileClick(scope, profile, beamTheme, list, profiles, delegate) }
            )
            // Delete is the only action drawn in the negative text color.
            MenuListButton(
                Res.drawable.delete_outline_android_28,
                Res.string.settingsDeleteProfile,
                theme.textColors.negative,
                onClick = { deleteProfile(delegate, profiles) }
            )
        }
        else -> Row(horizontalArrangement = Arrangement.Center) {
            // This row calls deleteOnlyProfile instead of deleteProfile and offers no clone or
            // rename.
            MenuListButton(
                Res.drawable.delete_outline_android_28,
                Res.string.settingsDeleteProfile,
                theme.textColors.negative,
                onClick = { deleteOnlyProfile(delegate, profiles) }
            )
        }
    }
}
