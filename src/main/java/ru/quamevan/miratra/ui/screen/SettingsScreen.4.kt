package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import androidx.compose.ui.util.lerp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.ui.PlatformBackHandler
import ru.quamevan.miratra.ui.PlatformPredictiveBackHandler

@Composable
fun <T : SettingsProfile> SettingsProfileContainer(
    delegates: List<SettingsProfileDelegate<T>>,
    showIndex: (Int) -> Boolean = { delegates.size > 1 },
    mapIndex: (Int) -> Int = { it },
    usePager: Boolean = true,
    modifier: Modifier = Modifier,
    content: @Composable (page: Int) -> Unit
) {
    // The threshold sets how close the fold must get to its target before the animation stops. 0
    // means fully unfolded; the back handlers below are enabled only while the target is not 0.
    val foldProgress = remember { Animatable(0f, 0.0001f) }

    val foldSpec = spring<Float>(Spring.DampingRatioNoBouncy, 600f)

    val scope = rememberCoroutineScope()

    val pagerState = rememberPagerState { delegates.size }

    // Without the pager there is only one page, so the content pager never leaves page 0.
    val contentPager = rememberPagerState(0, pageCount = { if (usePager) delegates.size else 1 })

    if (usePager) {
        // Keep the content pager in sync with the profile pager
        LaunchedEffect(pagerState.currentPage, pagerState.currentPageOffsetFraction) {
            // The effect is keyed on the drag offset too, so every drag frame cancels the running
            // scroll and restarts it toward the current profile page.
            contentPager.animateScrollToPage(
                pagerState.currentPage,
                animationSpec = spring(stiffness = 350f)
            )
        }
    }

    BoxWithConstraints(modifier) {
        Box(
            Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // The content follows the drag, e.g. an offset of 0.25 on a 1000 px width
                    // shifts it 250 px.
                    translationX = pagerState.currentPageOffsetFraction * size.width
                    // Scaling is anchored at the top-left corner, so folded content shrinks toward
                    // that corner.
                    transformOrigin = TransformOrigin(0f, 0f)
                    // The content scales linearly to 80% at full fold, e.g. 0.5 gives 0.9.
                    scaleX = lerp(1f, 0.8f, foldProgress.value)
                    scaleY = lerp(1f, 0.8f, foldProgress.value)
                    // The corner radius grows from 0 to 6 dp, e.g. 3 dp at half fold.
                    shape = RoundedCornerShape((6f * foldProgress.value).dp)
                    // Clipping is applied only once folding has started.
                    clip = foldProgress.value > 0f
                }
        ) {
            content(mapIndex(pagerState.currentPage))
        }
        AnimatedVisibility(
            showIndex(mapIndex(pagerState.currentPage)),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                Modifier
                    .padding(vertical = 6.dp, horizontal = 10.dp)
                    .align(Alignment.BottomEnd)
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable(indication = null, interactionSource = null) {
                        scope.launch {
                            // The empty block folds without changing the page.
                            foldSettingsProfiles(foldProgress, pagerState, foldSpec) {}
                        }
                    }
                    .graphicsLayer {
                        scaleX = foldProgress.value
                        scaleY = foldProgress.value
                        alpha = 1f - foldProgress.value
                    }
                    .padding(bottom = 1.5.dp), Arrangement.spacedBy(4.dp),
                Alignment.CenterVertically
            ) {
                delegates.fastForEachIndexed { index, delegate ->
                    Box(
                        Modifier
                            .clickable(indication = null, interactionSource = null) {
                                scope.launch {
                                    foldSettingsProfiles(
                                        foldProgress,
                                        pagerState,
                                        foldSpec
                                    ) {
                                        pagerState.animateScrollToPage(
                                            index,
                                            animationSpec = spring(stiffness = Spring.StiffnessMediumLow)
                                        )
                                    }
                                }
                            }
                            .padding(vertical = 3.dp, horizontal = 8.dp)
                    ) {
                        Text(
                            stringResource(delegate.title),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
    }
    if (Platform.predictiveBackSupported) {
        PlatformPredictiveBackHandler(foldProgress.targetValue != 0f) { backEvent ->
            try {
                // Each gesture update snaps the fold to one fifth of the gesture progress, e.g.
                // 0.5 gives 0.1, so a partial swipe only unfolds slightly.
                backEvent.collect { progress ->
                    foldProgress.snapTo(progress.progress * 0.2f)
                }
                // The gesture has completed, so the fold finishes opening to 0 in the composition
                // scope, outside the handler.
                scope.launch {
                    foldProgress.animateTo(0f, animationSpec = foldSpec)
                }
            } catch (e: CancellationException) {
                // A cancelled coroutine cannot run a suspending animation, so the return to fully
                // folded runs in the composition scope instead.
                scope.launch {
                    foldProgress.animateTo(1f, animationSpec = foldSpec)
                }
            }
        }
    } else {
        PlatformBackHandler(foldProgress.targetValue != 0f) {
            scope.launch {
                foldProgress.animateTo(1f, animationSpec = foldSpec)
            }
        }
    }
}
