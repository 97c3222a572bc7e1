/*
 * Holds the composable content of the ad battery bottom sheet. It reads a stored expiry timestamp,
 * turns the time left into a day count capped at seven, and shows it as a gradient-filled bar with
 * a battery icon and an animated number. A single remembered ad loader sets the `shown` flag
 * through its listener. That flag both stops repeated load requests and decides whether the watch
 * button is visible. When an ad is shown successfully, the button moves the stored expiry forward
 * by one day, and the collected flow then redraws the bar.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.Permission
import ru.quamevan.miratra.PermissionResult
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.checkPermission
import ru.quamevan.miratra.di.TimeRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.localActivity
import ru.quamevan.miratra.requestPermissions
import ru.quamevan.miratra.utils.toPx
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.battery_android_0_24px
import miratra.composeapp.generated.resources.battery_android_1_24px
import miratra.composeapp.generated.resources.battery_android_2_24px
import miratra.composeapp.generated.resources.battery_android_3_24px
import miratra.composeapp.generated.resources.battery_android_4_24px
import miratra.composeapp.generated.resources.battery_android_5_24px
import miratra.composeapp.generated.resources.battery_android_6_24px
import miratra.composeapp.generated.resources.battery_android_full_24px
import miratra.composeapp.generated.resources.days
import miratra.composeapp.generated.resources.flash_outline_28
import miratra.composeapp.generated.resources.settingsAdBatteryDescription
import miratra.composeapp.generated.resources.settingsAdBatteryWatchButton
import kotlin.math.max
import kotlin.math.roundToInt

object ComposableSingletonsAdBatteryBottomSheet {
    /**
     * Content for the day counter's AnimatedContent below. It renders the integer target state as
     * a single-line label, so each change of realWatches animates as a number swap.
     */
    internal val dayCountContent: @Composable AnimatedContentScope.(Int) -> Unit = { targetState ->
        Text(
            targetState.toString(),
            color = theme.textColors.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    internal val sheetContent: @Composable BottomSheetScope.() -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context = platformContext()
            // True only while a loaded ad is ready to show. onAdLoaded sets it; a load failure or
            // any attempt to show clears it.
            val shown = remember { mutableStateOf(false) }
            // remember keeps one loader and one listener across recompositions, so a loaded ad is
            // not lost when the sheet redraws.
            val onDemandAd = remember {
                PlatformAdLoader(context).also {
                    it.setListener(object : AdLoadListener {
                        override fun onAdLoaded() {
                            shown.value = true
                        }

                        override fun onAdFailedToLoad(e: Exception) {
                            shown.value = false
                        }
                    })
                }
            }
            // TimeRepo comes from the root Koin scope. Its realTimeMillis is the clock that every
            // expiry comparison and extension in this sheet uses.
            val timeRepo = MiraTra.koin.get<TimeRepo>()
            // The stored value seeds the flow, so the first frame already shows the saved expiry
            // instead of waiting for an emission.
            val until = prefs.adBatteryUntilFlow.collectAsState(prefs.adBatteryUntil)
            // Remaining ad battery in days, rounded and capped at a week
            val full =
                (max(0L, until.value - timeRepo.realTimeMillis) / 86_400_000.0).toFloat()
            // Adding 0.1 before rounding moves the round-up point to a fraction of 0.4. For
            // example, 2.4 days becomes 2.5 and rounds to 3, while 2.39 becomes 2.49 and rounds to
            // 2. Only realWatches is clamped to 0..7, so full can exceed 7 and the fill fraction
            // below can exceed 1.
            val realWatches = (full + 0.1).roundToInt().coerceIn(0, 7)
            // This check runs during composition, so a load is requested whenever the count is
            // under the cap and no ad is ready, including after a failure or a show has cleared
            // `shown`.
            if (realWatches < 7 && !shown.value) {
                onDemandAd.loadAd(RewardedAd.AdBattery)
            }
            // The theme is captured in a local so the non-composable drawWithCache block can read
            // its colours.
            val currentTheme = theme
            val scope = rememberCoroutineScope()
            // drawRoundRect takes its corner radius in pixels, so 16dp is converted here.
            val radius = 16.dp.toPx()
            Row(
                modifier = Modifier.padding(horizontal = 12.dp).padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The fill fraction springs toward full/7; for example, 3.5 days gives 0.5. A
                // damping ratio of 1 means the bar settles without overshooting.
                val animatedPercent = animateFloatAsState(
                    full / 7f,
                    spring(
                        dampingRatio = 1f,
                        stiffness = 650f
                    )
                )
                Row(
                    modifier = Modifier.weight(1f).drawWithCache {
                        val color = lerp(currentTheme.surface, currentTheme.accent, 0.8f)
                        // At exactly 0 or 1 the edge is pushed 0.1 outward, so the clamped stops
                        // below collapse onto one end. At 0, the stops are 0 and 0, so the bar is
                        // all surface colour. At 1, they are 1 and 1, so it is all fill colour. In
                        // between, for example at 0.5, the fill runs to 0.4 and blends into
                        // surface by 0.6.
                        val percentAdjusted = when (animatedPercent.value) {
                            0f -> animatedPercent.value - 0.1f
                            1f -> animatedPercent.value + 0.1f
                            else -> animatedPercent.value
                        }
                        // With no start or end given, the gradient runs from the top-left corner
                        // toward the bottom-right corner of the row. The stops therefore track the
                        // diagonal, not only the width.
                        val brush = Brush.linearGradient(
                            0f to color,
                            (percentAdjusted - 0.1f).coerceIn(0f, 1f) to color,
                            (percentAdjusted + 0.1f).coerceIn(0f, 1f) to currentTheme.surface,
                            1f to currentTheme.surface
                        )
                        // The rounded background is drawn before drawContent, so the icon and text
                        // sit on top of the fill.
                        onDrawWithContent {
                            drawRoundRect(
                                brush,
                                cornerRadius = CornerRadius(radius, radius)
                            )
                            drawContent()
                        }
                    }.padding(12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(
                            when (realWatches) {
                                1 -> Res.drawable.battery_android_1_24px
                                2 -> Res.drawable.battery_android_2_24px
                                3 -> Res.drawable.battery_android_3_24px
                                4 -> Res.drawable.battery_android_4_24px
                                5 -> Res.drawable.battery_android_5_24px
                                6 -> Res.drawable.battery_android_6_24px
                                7 -> Res.drawable.battery_android_full_24px
                                else -> Res.drawable.battery_android_0_24px
                            }
                        ),
                        null,
                        modifier = Modifier.size(28.dp),
                        tint = theme.textColors.secondary
                    )
                    Spacer(Modifier.width(8.dp))
                    // When the count rises, the new number slides in from above and the old one
                    // leaves downward; when it falls, the directions reverse. Each slide covers
                    // 75% of the content height.
                    AnimatedContent(
                        realWatches,
                        transitionSpec = {
                            if (targetState > initialState) {
                                (fadeIn() + slideInVertically(
                                    initialOffsetY = { -(it * 0.75f).toInt() }
                                )).togetherWith(
                                    fadeOut() + slideOutVertically(
                                        targetOffsetY = { (it * 0.75f).toInt() }
                                    )
                                )
                            } else {
                                (fadeIn() + slideInVertically(
                                    initialOffsetY = { (it * 0.75f).toInt() }
                                )).togetherWith(
                                    fadeOut() + slideOutVertically(
                                        targetOffsetY = { -(it * 0.75f).toInt() }
                                    )
                                )
                            }
                        },
                        content = dayCountContent
                    )
                    Spacer(Modifier.width(5.dp))
                    // realWatches selects the plural form of the unit, so 1 and 3 can use
                    // different words.
                    Text(
                        pluralStringResource(
                            Res.plurals.days,
                            realWatches
                        ),
                        color = theme.textColors.primary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The same value controls visibility and clickable, so a button that is still
                // fading out ignores taps.
                val canWatch = realWatches < 7 && shown.value
                AnimatedVisibility(canWatch) {
                    // The activity is read here in composable scope because the click handler is
                    // not composable and cannot look it up.
                    val activity = localActivity()
                    Icon(
                        painterResource(Res.drawable.flash_outline_28),
                        stringResource(Res.string.settingsAdBatteryWatchButton),
                        modifier = Modifier.padding(start = 8.dp).size(52.dp)
                            .clip(RoundedCornerShape(16.dp)).background(theme.surface)
                            .clickable(enabled = canWatch) {
                                scope.launch {
                                    // The IDFA permission is requested only when it has never been
                                    // asked, and the request happens before the ad is shown.
                                    if (checkPermission(Permission.IDFA) == PermissionResult.NOT_ASKED) {
                                        requestPermissions(
                                            activity,
                                            listOf(Permission.IDFA)
                                        )
                                    }
                                    // Both branches clear `shown`, which lets the check above
                                    // start loading a fresh ad on the next recomposition.
                                    if (onDemandAd.showAd()) {
                                        shown.value = false
                                        scope.launch {
                                            // The expiry grows by one day (86,400,000 ms). A
                                            // stored 0 counts from now, so 0 with now at T gives
                                            // T+86,400,000; any other stored value has the day
                                            // added to it directly.
                                            prefs.adBatteryUntil =
                                                (if (until.value == 0L) timeRepo.realTimeMillis else until.value) + 86_400_000
                                        }
                                    } else shown.value = false
                                }
                            }.padding(12.dp),
                        tint = theme.textColors.secondary
                    )
                }
            }
            // The explanatory text sits below the bar and button row, stretched across the sheet
            // width.
            Text(
                stringResource(Res.string.settingsAdBatteryDescription),
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = theme.textColors.secondary,
                fontSize = 15.sp
            )
        }
    }
}
