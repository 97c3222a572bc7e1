/*
 * Shows a native Android ad banner inside Compose that fades in and out with the visible flag; the
 * only branch handled is SliceMenu. For it, an ad request with a light or dark preference is built
 * from the current theme and remembered per theme. An optional tappable row above the ad calls the
 * close listener. The ad view sits inside a FrameLayout that sets the ad size and starts the load
 * only once layout gives it a nonzero size, so the request is used at load time rather than at
 * creation.
 */
package ru.quamevan.miratra.ui

import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdTheme
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.bannerDisableAds
import miratra.composeapp.generated.resources.cancel_circle_outline_28

/**
 * The background and cornerSize values style the rounded panel behind both the close row and the
 * ad. The modifier goes on the animated wrapper, not on the inner column. A null
 * closeButtonListener hides the close row entirely.
 */
@Composable
public fun PlatformAdBanner(
    banner: AdBanner,
    visible: Boolean,
    background: Color,
    cornerSize: Dp,
    modifier: Modifier,
    closeButtonListener: (() -> Unit)?
) {
    when (banner) {
        AdBanner.SliceMenu -> {
            // Reading theme into a local gives remember a key, so switching between dark and light
            // builds a new request; that request is also a key of the view factory below.
            val currentTheme = theme
            val request = remember(currentTheme) { AdRequest.Builder().setPreferredTheme(if (currentTheme.dark) AdTheme.DARK else AdTheme.LIGHT).build() }
            val adUnitId = "YOUR_AD_UNIT_ID"
            AnimatedVisibility(
                modifier = modifier,
                visible = visible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = 100.dp)
                        .height(IntrinsicSize.Min)
                        .background(background, shape = RoundedCornerShape(cornerSize))
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Without a listener there is nothing to call, so the row is left out and the
                    // column holds only the ad.
                    if (closeButtonListener != null) {
                        // The text is centred over the full width while the icon is pinned to the
                        // end, and the whole 20dp row is the tap target. Clipping comes before
                        // clickable, so the press feedback follows the rounded corners.
                        Box(
                            content = {
                                Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = stringResource(Res.string.bannerDisableAds),
                                    color = theme.textColors.secondary,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium
                                )

                                Icon(
                                    painter = painterResource(Res.drawable.cancel_circle_outline_28),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterEnd).size(18.dp),
                                    tint = theme.textColors.secondary
                                )
                            },
                            modifier = Modifier
                                .padding(vertical = 2.dp)
                                .fillMaxWidth()
                                .height(20.dp)
                                .padding(1.dp)
                                .clip(RoundedCornerShape(cornerSize))
                                .clickable { closeButtonListener() },
                            contentAlignment = Alignment.TopStart
                        )
                    }

                    // The factory receives the Context as it, and builds a FrameLayout that owns
                    // the banner view. The remember keys are adUnitId and request.
                    AndroidView(
                        factory = remember(adUnitId, request) {
                            {
                                val bannerView = BannerAdView(it)
                                bannerView.setAdUnitId(adUnitId)

                                // The ad size depends on the measured width, so the ad is loaded once the frame is laid out
                                val frame = object : FrameLayout(it) {
                                    override fun onSizeChanged(
                                        w: Int,
                                        h: Int,
                                        oldw: Int,
                                        oldh: Int
                                    ) {
                                        super.onSizeChanged(w, h, oldw, oldh)

                                        // The callback runs on every size change, so a new width
                                        // sets a new sticky size and loads again; zero sizes are
                                        // skipped because the size is derived from the width. For
                                        // example, a width of 1080 px at density 2.625 gives
                                        // 411.43, which rounds to 411 dp.
                                        if (w > 0 && h > 0) {
                                            bannerView.setAdSize(
                                                BannerAdSize.stickySize(
                                                    context,
                                                    (width / resources.displayMetrics.density).roundToInt()
                                                )
                                            )
                                            bannerView.loadAd(request)
                                        }
                                    }
                                }
                                // Compose hosts the frame, not the banner view, so the size from
                                // the modifier below reaches onSizeChanged; the minimum height of
                                // 100dp keeps h above zero even before the ad has content.
                                frame.addView(bannerView)
                                frame
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(minHeight = 100.dp)
                            .height(IntrinsicSize.Min)
                    )
                }
            }
        }
    }
}
