/*
 * Builds the cloud subscription sheet: a scrollable list of subscription level cards with their
 * features, then a terms-of-service link and two buttons for login and subscribing. Each card is
 * built from the controller's userFeatures levels and compared with userInfo.currentLevel to
 * decide whether it reads as subscribed, shows a price and reacts to taps. Taps on cards and on
 * the main button first refresh the subscription through the controller, then branch on the
 * refreshed user and on platform billing support into a sign-in prompt, a subscription dialog, a
 * failure dialog or a purchase. A single loginState value, recomputed on each recomposition,
 * drives both bottom buttons and their animated labels. Gradient overlays at the list's top and
 * bottom fade in and out with the scroll position.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.prefs
import miratra.composeapp.generated.resources.*

private const val CT_ITEM = "item"

/**
 * Suspends only while the localized title and description are loaded with getString, then hands
 * the sheet body to showBottomSheet at Large height. ctx is passed through untouched. When
 * hideWhenLoggedIn is true, the sheet closes itself once a login has produced configs.
 */
suspend fun showCloudBottomSheet(ctx: Any?, hideWhenLoggedIn: Boolean = false) {
    // The sheet can't be swiped down; back closes it.
    showBottomSheet(
        ctx,
        getString(Res.string.settingsCloudManageTitle),
        getString(Res.string.settingsCloudManageDescription),
        BottomSheetHeight.Large,
        allowSwipeDown = false
    ) {
        // The controller and repo are fetched from the app's Koin container on every composition
        // of the body, not kept as remembered state.
        val controller = MiraTra.koin.get<CloudController>()
        val repo = MiraTra.koin.get<Slic3rConfigRepo>()

        // The effect is keyed on configCounter, so it reruns only when that counter changes. It
        // dismisses when the counter is nonzero and a cloud token is stored. A token stored
        // without a counter change is not checked again until the counter moves.
        if (hideWhenLoggedIn) {
            LaunchedEffect(repo.configCounter) {
                if (repo.configCounter != 0 && prefs.cloudApiToken != null) {
                    dismiss()
                }
            }
        }

        // The list box takes all remaining height through weight(1f), so the terms link and the
        // two buttons stay pinned below it whatever the list length.
        Column(Modifier.fillMaxSize()) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                val lazyListState = rememberLazyListState()

                // Top overlay opacity grows with how far the first item has scrolled out, reaching
                // full at half its height. Example: a 200 px first item scrolled by 50 px gives 50
                // / 200 * 2 = 0.5, and by 100 px or more it is clamped to 1. Once a later item is
                // first visible the value is 1. If the first item has no layout info yet, the
                // value is 0.
                val topShadowAlpha = animateFloatAsState(
                    if (lazyListState.firstVisibleItemIndex == 0) {
                        val firstItem = lazyListState.layoutInfo.visibleItemsInfo.find { it.index == 0 }
                        if (firstItem != null)
                            (lazyListState.firstVisibleItemScrollOffset.toFloat() / firstItem.size * 2f).coerceIn(0f, 1f)
                        else 0f
                    } else 1f
                )
                // The bottom overlay is fully on unless the last item, always the trailing spacer,
                // is visible. Before any layout the visible list is empty and maxOfOrNull falls
                // back to -1. That never equals totalItemsCount - 1, so the overlay starts on.
                val bottomShadowAlpha = animateFloatAsState(
                    if ((lazyListState.layoutInfo.visibleItemsInfo.maxOfOrNull { it.index }
                            ?: -1) != lazyListState.layoutInfo.totalItemsCount - 1) 1f else 0f
                )

                // The level cards come first and the spacer item always comes last. The spacer is
                // added even when userFeatures is null, so the list is never empty.
                LazyColumn(Modifier.fillMaxSize(), lazyListState) {
                    // With no userFeatures loaded, no level cards are emitted at all. Only the
                    // spacer remains.
                    controller.userFeatures?.let { sub ->
                        for (level in sub.levels) {
                            // Paid levels are only listed when Boosty is available
                            if (!MiraTra.boostyAvailable && level.level > 0) break

                            // All level cards share the CT_ITEM content type so the lazy list can
                            // reuse their compositions across levels.
                            item(contentType = CT_ITEM) {
                                // Level 0 never counts as subscribed or as a purchase target.
                                // Example with currentLevel 1 and levels 0, 1, 2: level 0 is
                                // neither, level 1 is subscribed, and level 2 gets showWarn and a
                                // price. With no user, every level above 0 gets showWarn.
                                val isSubscribed =
                                    level.level > 0 && controller.userInfo?.currentLevel == level.level
                                val showWarn =
                                    level.level > 0 && (controller.userInfo == null || level.level > (controller.userInfo?.currentLevel
                                        ?: 0))

                                Column(
                                    Modifier
                                        .padding(vertical = 6.dp)
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clip(RoundedCornerShape(32.dp))
                                        .background(theme.surface)
                                        .let {
                                            // Only subscribed or purchasable cards get a click
                                            // handler and read the URI handler, context, theme and
                                            // coroutine scope. Level 0 cards and lower paid levels
                                            // stay inert.
                                            if (isSubscribed || showWarn) {
                                                // These composition values are read here because the
                                                // clickable lambda and the coroutine it starts run
                                                // outside composition and cannot read them.
                                                val uriHandler = LocalUriHandler.current
                                                val ctx = platformContext()
                                                val theme = theme
                                                val coroutineScope = rememberCoroutineScope()

                                                // A subscribed card opens that level's manageUrl.
                                                // Any other clickable card starts the
                                                // refresh-then-branch flow in a scope that is
                                                // cancelled when the sheet leaves composition.
                                                it.clickable {
                                                    if (isSubscribed)
                                                        uriHandler.openUri(level.manageUrl)
                                                    else
                                                        coroutineScope.launch {
                                                            // The app's controller is refreshed first, so its
                                                            // userInfo decides the outcome with freshly
                                                            // fetched data.
                                                            val newController = MiraTra.koin.get<CloudController>()

                                                            // The branches below read userInfo only after this
                                                            // suspend call returns, so a login finished
                                                            // elsewhere is taken into account.
                                                            newController.refreshSubscription(false, true)

                                                            // Four outcomes. With no user, a sign-in or
                                                            // register prompt appears (positive opens the site,
                                                            // neutral opens the registration URL from the
                                                            // subscription constants). Without store billing,
                                                            // a dialog sends the user to the level's page. A
                                                            // level with no productId gets a failure dialog.
                                                            // Any other level goes to platform billing.
                                                            if (newController.userInfo == null)
                                                                // The prompt's onAction gets true for the positive
                                                                // sign-in button and false for the neutral register
                                                                // button. The register branch opens
                                                                // sub.constants.regUrl, taken from the subscription
                                                                // captured when the list was built.
                                                                PlatformAlertDialogs.showPrompt(
                                                                    ctx = ctx,
                                                                    message = getString(Res.string.authReg),
                                                                    positiveText = getString(Res.string.authRegSignIn),
                                                                    positiveButtonStyle = ButtonStyle.Accent,
                                                                    neutralText = getString(Res.string.authRegRegister),
                                                                    neutralButtonStyle = ButtonStyle.BorderlessAccent,
                                                                    cancelable = true,
                                                                    cornerRadius = if (Platform.needIOSIndication)
                                                                        theme.largePanelRadius
                                                                    else
                                                                        theme.panelRadius,
                                                                    container = theme.surface,
                                                                    onAction = {
                                                                        uriHandler.openUri(
                                                                            if (it)
                                                                                "https://my.vendor.example"
                                                                            else
                                                                                sub.constants.regUrl
                                                                        )
                                                                    })
                                                            else if (!PlatformBilling.isSupported)
                                                                // Without platform billing support, the flow goes
                                                                // through showSubscriptionDialog, which receives the
                                                                // level and the subscription constants.
                                                                showSubscriptionDialog(ctx, theme, level, uriHandler, sub)
                                                            else if (level.productId == null)
                                                                // With billing support but no productId on the
                                                                // level, there is nothing to buy, so the dialog uses
                                                                // the site-option text as its description.
                                                                PlatformAlertDialogs.showSimpleDialog(
                                                                    ctx,
                                                                    title = getString(Res.string.commonFail),
                                                                    description = getString(Res.string.settingsCloudManageSiteOption),
                                                                    cornerRadius = if (Platform.needIOSIndication)
                                                                        theme.largePanelRadius
                                                                    else
                                                                        theme.panelRadius,
                                                                    container = theme.surface
                                                                )
                                                            else PlatformBilling.buyProduct(
                                                                level.productId,
                                                                level.price
                                                            )
                                                        }
                                                }
                                            } else it
                                        }
                                        .padding(top = 14.dp, bottom = 3.dp)
                                ) {
                                    // The header row holds the level icon, the title taking all
                                    // free width through weight(1f), and an optional status or
                                    // price at the end.
                                    Row(
                                        Modifier
                                            .padding(bottom = 10.dp)
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .padding(horizontal = 24.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Icons are chosen by level number: 0 and 1 have their
                                        // own, and every level from 2 up shares the cloud-plus
                                        // icon.
                                        Icon(
                                            painterResource(
                                                when (level.level) {
                                                    0 -> Res.drawable.zero_ruble_outline_28
                                                    1 -> Res.drawable.stars_outline_28
                                                    else -> Res.drawable.cloud_plus_outline_28
                                                }
                                            ),
                                            modifier = Modifier.size(26.dp),
                                            contentDescription = null,
                                            tint = theme.textColors.secondary
                                        )

                                        // The free level always shows the localized free label
                                        // instead of the title the server sent.
                                        Text(
                                            text = if (level.level == 0) stringResource(Res.string.settingsCloudManageFree) else level.title,
                                            modifier = Modifier
                                                .padding(start = 12.dp)
                                                .weight(1f),
                                            color = theme.textColors.primary,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Medium
                                        )

                                        // The trailing label appears only on clickable cards.
                                        // Subscribed cards show the subscribed text and
                                        // purchasable ones show level.price as given.
                                        if (isSubscribed || showWarn)
                                            Text(
                                                text = if (isSubscribed) stringResource(
                                                    Res.string.settingsCloudManageSubscribed
                                                ) else level.price,
                                                color = theme.textColors.primary,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.Medium
                                            )
                                    }

                                    // A full-width 1 dp divider separates the header from the
                                    // feature list.
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(1.dp)
                                            .background(theme.dividerContrast)
                                    )

                                    // Each feature appears only on levels at or above its
                                    // threshold, and a threshold of -1 turns that feature off on
                                    // every card. Example: with syncRequiredLevel 1, levels 1 and
                                    // 2 list cloud sync and level 0 does not.
                                    Column(
                                        Modifier
                                            .padding(top = 4.dp)
                                            .padding(start = 21.dp, end = 21.dp)
                                            .fillMaxWidth()
                                    ) {
                                        // Early access also needs the platform flag, so it stays
                                        // hidden on platforms without it even when a threshold is
                                        // set.
                                        if (Platform.earlyAccessAvailable &&
                                            sub.earlyAccessLevel != -1 && level.level >= sub.earlyAccessLevel
                                        )
                                            // Each feature row has its own fixed badge color,
                                            // passed as an ARGB literal.
                                            CloudFeature(
                                                color = Color(0xFFEC7D50),
                                                icon = Res.drawable.clock_circle_dashed_outline_24,
                                                title = Res.string.settingsCloudManageFeatureEarlyAccess,
                                                subtitle = Res.string.settingsCloudManageFeatureEarlyAccessDescription
                                            )

                                        // Cloud sync and cross sync are checked against separate
                                        // thresholds, so a level can list one without the other.
                                        if (sub.syncRequiredLevel != -1 && level.level >= sub.syncRequiredLevel)
                                            CloudFeature(
                                                color = Color(0xFF86A8E5),
                                                icon = Res.drawable.sync_outline_28,
                                                title = Res.string.settingsCloudManageFeatureCloudSync,
                                                subtitle = Res.string.settingsCloudManageFeatureCloudSyncDescription
                                            )

                                        // Cross sync uses the same -1 convention and its own
                                        // threshold, separate from cloud sync.
                                        if (sub.crossSyncRequiredLevel != -1 && level.level >= sub.crossSyncRequiredLevel)
                                            CloudFeature(
                                                color = Color(0xFF7F7FD7),
                                                icon = Res.drawable.laptop_outline_28,
                                                title = Res.string.settingsCloudManageFeatureCloudCrossSync,
                                                subtitle = Res.string.settingsCloudManageFeatureCloudCrossSyncDescription
                                            )

                                        // The ad-free row follows the same threshold rule as the
                                        // other features.
                                        if (sub.adFreeLevel != -1 && level.level >= sub.adFreeLevel)
                                            CloudFeature(
                                                color = Color(0xFF2EBF92),
                                                icon = Res.drawable.advertising_outline_28,
                                                title = Res.string.settingsCloudManageFeatureAdFree,
                                                subtitle = Res.string.settingsCloudManageFeatureAdFreeDescription
                                            )

                                        // The AI generator row passes aiGeneratorModelsPerMonth as
                                        // a format argument, so its subtitle can include the
                                        // monthly model count.
                                        if (sub.aiGeneratorRequiredLevel != -1 && level.level >= sub.aiGeneratorRequiredLevel)
                                            CloudFeature(
                                                color = Color(0xFFCF8BF2),
                                                icon = Res.drawable.brain_outline_28,
                                                title = Res.string.settingsCloudManageFeatureAIGenerator,
                                                subtitle = Res.string.settingsCloudManageFeatureAIGeneratorDescription,
                                                sub.aiGeneratorModelsPerMonth
                                            )

                                        // Every paid level lists the free-for-all row, with no
                                        // threshold from the subscription.
                                        if (level.level > 0)
                                            CloudFeature(
                                                color = Color(0xFFFF465D),
                                                icon = Res.drawable.box_heart_outline_28,
                                                title = Res.string.settingsCloudManageFeatureFreeForAll,
                                                subtitle = Res.string.settingsCloudManageFeatureFreeForAllDescription
                                            )
                                    }
                                }
                            }
                        }
                    }

                    // The spacer leaves 24 dp of room under the last card. It is also the item the
                    // bottom overlay checks to know the end of the list is visible.
                    item(contentType = "spacer") {
                        Spacer(Modifier.height(24.dp))
                    }
                }

                // The theme color is read here because the Canvas draw block is not composable and
                // cannot read the theme itself.
                val windowBackground = theme.windowBackground
                // The Canvas fills the same box and is drawn after the list, so its gradients lie
                // on top of the cards without taking touches from them.
                Canvas(Modifier.fillMaxSize()) {
                    // The top strip is 32 dp tall and fades from the window background to
                    // transparent downward. It is skipped entirely while its opacity is 0.
                    if (topShadowAlpha.value > 0f) {
                        drawRect(
                            Brush.linearGradient(
                                0f to windowBackground,
                                1f to Color.Transparent,
                                start = Offset(size.width / 2f, 0f),
                                end = Offset(size.width / 2f, 32.dp.toPx())
                            ),
                            topLeft = Offset.Zero,
                            size = Size(size.width, 32.dp.toPx()),
                            alpha = topShadowAlpha.value
                        )
                    }
                    // The bottom strip mirrors the top one. It starts 32 dp above the bottom edge,
                    // with the gradient running from the bottom edge upward.
                    if (bottomShadowAlpha.value > 0f) {
                        drawRect(
                            Brush.linearGradient(
                                0f to windowBackground,
                                1f to Color.Transparent,
                                start = Offset(size.width / 2f, size.height),
                                end = Offset(size.width / 2f, size.height - 32.dp.toPx())
                            ),
                            topLeft = Offset(0f, size.height - 32.dp.toPx()),
                            size = Size(size.width, 32.dp.toPx()),
                            alpha = bottomShadowAlpha.value
                        )
                    }
                }
            }

            // This handler is read during composition because the onClick lambda below cannot read
            // composition values.
            val tosUriHandler = LocalUriHandler.current
            // The terms button's label is built as an annotated string so an icon can sit inline
            // after the medium-weight text.
            BorderlessButton(
                buildAnnotatedString {
                    // Only the terms text is medium weight. The separating space and the inline
                    // icon keep the button's default weight.
                    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                        append(stringResource(Res.string.settingsCloudManageTermsOfService))
                    }
                    append(" ")
                    // The inline content id must match the "ext" key of the inlineContent map.
                    // "[external]" is the alternate text used in the icon's place.
                    appendInlineContent("ext", "[external]")
                },
                inlineContent = mapOf(
                    "ext" to InlineTextContent(
                        Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)
                    ) {
                        // The icon fills the 16 sp by 16 sp placeholder and takes the accent tint
                        // so it matches the link text.
                        Icon(
                            painterResource(Res.drawable.arrow_right_top_outline_24),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = theme.accent
                        )
                    }
                ),
                color = theme.accent,
                onClick = {
                    tosUriHandler.openUri("https://vendor.example/cloud_tos.html")
                }
            )

            // These are read once here and shared by both bottom buttons' click lambdas, which run
            // outside composition.
            val coroutineScope = rememberCoroutineScope()
            val uriHandler = LocalUriHandler.current
            val ctx = platformContext()
            val theme = theme

            // 0 - logging in, 1 - logged in, 2 - not logged in
            val loginState = if (!controller.isLoggingIn)
                // Logged in requires both a stored token and loaded userInfo. Example: a token
                // with userInfo still null gives 2, the same as no token at all.
                if (prefs.cloudApiToken != null && controller.userInfo != null) 1 else 2
            else 0

            // Log in through the app's controller; while logging in a tap offers to cancel, and
            // logged in it offers to log out.
            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(if (Platform.needIOSIndication) 32.dp else 16.dp))
                    .background(theme.accent)
                    .clickable {
                        // Each click uses the loginState from the last composition it was captured
                        // in. The dialogs are built and shown from the sheet's coroutine scope.
                        coroutineScope.launch {
                            when (loginState) {
                                // State 0 offers the cancel-login dialog and state 1 the logout
                                // dialog, each built with the current theme and given the
                                // controller.
                                0 -> buildAlertDialog(ctx, theme) { BuildLogInCancelDialog(this, controller) }.show()
                                1 -> buildAlertDialog(ctx, theme) { BuildLogOutDialog(this, controller) }.show()
                                else -> controller.beginLogin(uriHandler)
                            }
                        }
                    }
            ) {
                // The label animates whenever loginState changes. Its content comes from
                // loginButtonContent, which receives that same state.
                AnimatedContent(
                    loginState,
                    Modifier.fillMaxSize(),
                    transitionSpec = {
                        scaleIn() + fadeIn() togetherWith scaleOut() + fadeOut()
                    },
                    contentAlignment = Alignment.Center,
                    content = ComposableSingletonsCloudBottomSheet.loginButtonContent
                )
            }

            // The main button sits 16 dp from the sides and, unlike the login button, has no
            // bottom padding, so it is the last row of the sheet.
            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(if (Platform.needIOSIndication) 32.dp else 16.dp))
                    .background(theme.accent)
                    .clickable {
                        // The branches are chosen by userInfo at click time, not by loginState. In
                        // state 0 userInfo may already be set, so the click can go to billing or
                        // the site.
                        coroutineScope.launch() {
                            // Main button. Logged out, it runs the same refreshed check as a level
                            // card. Logged in with billing, it buys the level at list
                            // index 1. Logged in without billing, it opens the site instead.
                            if (controller.userInfo == null) {
                                // Unlike a level card, this refresh uses the controller captured
                                // when the sheet was composed, not a fresh lookup from Koin.
                                val newController = controller

                                // userInfo is checked again after the refresh. The prompt appears
                                // only if it is still null.
                                newController.refreshSubscription(false, true)
                                // The prompt's neutral button opens a fixed registration address
                                // rather than one taken from the subscription constants.
                                if (newController.userInfo == null)
                                    // The button reads true for sign-in and false for register,
                                    // the same mapping as the card prompt.
                                    PlatformAlertDialogs.showPrompt(
                                        ctx = ctx,
                                        message = getString(Res.string.authReg),
                                        positiveText = getString(Res.string.authRegSignIn),
                                        positiveButtonStyle = ButtonStyle.Accent,
                                        neutralText = getString(Res.string.authRegRegister),
                                        neutralButtonStyle = ButtonStyle.BorderlessAccent,
                                        cancelable = true,
                                        cornerRadius = if (Platform.needIOSIndication)
                                            theme.largePanelRadius
                                        else
                                            theme.panelRadius,
                                        container = theme.surface,
                                        onAction = {
                                            uriHandler.openUri(
                                                if (it)
                                                    "https://my.vendor.example"
                                                else
                                                    "https://my.vendor.example/register.php?ref=8"
                                            )
                                        })
                            } else if (PlatformBilling.isSupported) {
                                // The purchase always targets the entry at index 1 of
                                // userFeatures.levels. It needs both userFeatures and that level's
                                // productId to be non-null.
                                PlatformBilling.buyProduct(
                                    controller.userFeatures!!.levels[1].productId!!,
                                    controller.userFeatures!!.levels[1].price
                                )
                            } else uriHandler.openUri("https://my.vendor.example")
                        }
                    }
            ) {
                // The main button's label follows loginState: a logging-in text in state 0,
                // subscribe in state 1 and login in state 2.
                AnimatedContent(
                    loginState,
                    Modifier.fillMaxSize(),
                    transitionSpec = {
                        scaleIn() + fadeIn() togetherWith scaleOut() + fadeOut()
                    },
                    contentAlignment = Alignment.Center
                ) { state ->
                    Text(
                        text = stringResource(
                            when (state) {
                                // The same three states as the login button pick the text here, so
                                // both buttons switch together when loginState changes.
                                0 -> Res.string.settingsCloudManageSubscribeLoggingIn
                                1 -> Res.string.settingsCloudManageSubscribe
                                else -> Res.string.settingsCloudLogin
                            }
                        ),
                        color = theme.textColors.onAccent,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * Draws one feature row: a tinted icon in a colored rounded badge followed by a title and
 * subtitle. The subtitle is formatted with any args passed in.
 */
@Composable
private fun CloudFeature(
    color: Color,
    icon: DrawableResource,
    title: StringResource,
    subtitle: StringResource,
    vararg args: Any
) {
    // The row stretches full width with 8 dp of vertical padding, and its icon and text column are
    // centered vertically.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied after the background, so the glyph sits inset by 5 dp inside the 32
        // dp colored badge. The end padding is applied first and stays outside the badge.
        Icon(
            painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(32.dp)
                .background(
                    color,
                    RoundedCornerShape(10.dp)
                )
                .padding(5.dp),
            tint = theme.textColors.onAccent
        )

        // The text column adds 8 dp on each side, which with the badge's end padding leaves 12 dp
        // between badge and title.
        Column(Modifier.padding(horizontal = 8.dp)) {
            // The title is never formatted, so any arguments only affect the subtitle.
            Text(
                text = stringResource(title),
                color = theme.textColors.primary,
                fontSize = 16.sp
            )
            // The args are spread into the subtitle's format call. With none passed, the subtitle
            // resource is used as is.
            Text(
                text = stringResource(subtitle, *args),
                color = theme.textColors.secondary,
                fontSize = 14.sp
            )
        }
    }
}
