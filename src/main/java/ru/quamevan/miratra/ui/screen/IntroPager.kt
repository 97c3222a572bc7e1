/*
 * Draws a four-page setup wizard driven by an IntroScreenComponent, whose observable values (the
 * current page, the repository and profile lists, the loading flags and the custom-printer flag)
 * decide what every page shows. Touch scrolling is off, so currentPage is the only source of
 * truth: a LaunchedEffect animates the pager to it, and both the back arrow and the predictive
 * back gesture call a scroll helper first and only then decrement it. The repositories page loads
 * repositories and, on Next, asks the component for profiles. The profiles page lists them by
 * vendor, and the finish page hands the choices to saveFinishPageProfiles on an IO dispatcher.
 * LocalIntroComponent lets the custom printer row reach the component.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.ImageLoader
import coil3.compose.AsyncImage

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.replaceCurrent

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsBytes
import io.ktor.http.isSuccess

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.httpClient
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.createCustomFilamentProfile
import ru.quamevan.miratra.slic3r.createCustomPrintProfile
import ru.quamevan.miratra.slic3r.createCustomPrinterProfile
import ru.quamevan.miratra.ui.AccentColors
import ru.quamevan.miratra.ui.BorderlessButton
import ru.quamevan.miratra.ui.Button
import ru.quamevan.miratra.ui.LocalNavigation
import ru.quamevan.miratra.ui.NavigationConfig
import ru.quamevan.miratra.ui.PlatformPredictiveBackHandler
import ru.quamevan.miratra.ui.Switch
import ru.quamevan.miratra.ui.buildAlertDialog
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.show
import ru.quamevan.miratra.ui.theme
import ru.quamevan.miratra.utils.IO_COMPAT

import miratra.composeapp.generated.resources.IntroBoostySupport
import miratra.composeapp.generated.resources.IntroBoostyTitle
import miratra.composeapp.generated.resources.IntroConfigured
import miratra.composeapp.generated.resources.IntroCustomProfile
import miratra.composeapp.generated.resources.IntroFailedToLoadRepos
import miratra.composeapp.generated.resources.IntroFinish
import miratra.composeapp.generated.resources.IntroImportFromCloud
import miratra.composeapp.generated.resources.IntroImportOr
import miratra.composeapp.generated.resources.IntroLetStartWithColor
import miratra.composeapp.generated.resources.IntroNext
import miratra.composeapp.generated.resources.IntroStart
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.arrow_left_outline_28
import miratra.composeapp.generated.resources.printer_outline_28

/**
 * Pager page indices, in order. The page count of 4 and the when in IntroScreen both rely on them
 * staying 0 to 3.
 */
private const val PAGE_ACCENT = 0
private const val PAGE_REPOS = 1
private const val PAGE_PROFILES = 2
private const val PAGE_FINISH = 3

/**
 * A non-bouncing spring with stiffness 650, used for the page moves in IntroScreen so that forward
 * steps and restored back gestures animate alike.
 */
private val pageSpring = spring<Float>(Spring.DampingRatioNoBouncy, 650f)

/**
 * The wizard whose pages are drawn; the custom printer item reads and sets its flag there.
 */
internal val LocalIntroComponent = staticCompositionLocalOf<IntroScreenComponent> { error("No intro component") }

/**
 * The intro (and setup) wizard: accent colour, profile repositories, their printer models or a
 * custom printer, finish. cmp.currentPage is the page: the pager follows it, and a back gesture
 * drags the pager back one page. Pages past the repositories are drawn once their Next allowed them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IntroScreen(cmp: IntroScreenComponent) {
    // Kept as a State instead of a delegate, so the back collector and the scroll helpers receive
    // the State itself and read its current value rather than one captured at composition.
    val page = cmp.currentPage.subscribeAsState()
    val canNavigateToProfiles by cmp.canNavigateToProfiles.subscribeAsState()
    val canNavigateToFinish by cmp.canNavigateToFinish.subscribeAsState()
    // The pager starts on the component's page, so a recreated screen reopens where the wizard
    // was. The lambda fixes the count at four pages.
    val pagerState = rememberPagerState(page.value) { 4 }
    // Shared with the back-gesture collector. While it is true, the LaunchedEffect below leaves
    // the pager alone.
    val scrollingBack = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The pager follows the component's page, but not while a back gesture drags it.
    LaunchedEffect(page.value) {
        if (!scrollingBack.value && pagerState.currentPage != page.value) {
            pagerState.animateScrollToPage(page.value, animationSpec = pageSpring)
        }
    }

    // Enabled only after the first page. The page is decremented only after collection of the
    // progress flow completes and the helper has scrolled; for example, a finished gesture on
    // PAGE_PROFILES (2) sets currentPage to PAGE_REPOS (1).
    PlatformPredictiveBackHandler(page.value > PAGE_ACCENT) { progress ->
        try {
            progress.collect(IntroBackProgressCollector(pagerState, page, scrollingBack))
            scrollToPreviousIntroPage(pagerState, page)
            cmp.currentPage.value = page.value - 1
        } catch (e: CancellationException) {
            // A cancelled gesture puts the page it started on back in place.
            withContext(NonCancellable) { pagerState.animateScrollToPage(page.value, animationSpec = pageSpring) }
            // Rethrown so the handler sees the gesture as cancelled. NonCancellable above is what
            // lets the restoring animation run inside a coroutine that is already cancelled.
            throw e
        } finally {
            // Reset however the gesture ends (committed, cancelled or failed), so the
            // LaunchedEffect goes back to following currentPage.
            scrollingBack.value = false
        }
    }

    val theme = theme
    CompositionLocalProvider(LocalIntroComponent provides cmp) {
        Scaffold(
            containerColor = theme.windowBackground,
            contentWindowInsets = WindowInsets.safeDrawing
        ) { pad ->
            Column(Modifier.padding(pad).fillMaxSize()) {
                // The 44 dp box stays on the first page too, so the pages don't shift when the
                // arrow appears.
                Box(Modifier.padding(8.dp).size(44.dp)) {
                    if (page.value > PAGE_ACCENT) {
                        // Clipped to a circle before clickable so the ripple is round. The 8 dp
                        // padding after clickable keeps the whole 44 dp as the touch target.
                        Icon(
                            painterResource(Res.drawable.arrow_left_outline_28),
                            contentDescription = null,
                            tint = theme.textColors.primary,
                            modifier = Modifier.fillMaxSize().clip(CircleShape).clickable {
                                // Uses the same order as the back gesture: the helper scrolls
                                // first, then currentPage drops. If the pager already shows the
                                // new page, the LaunchedEffect finds nothing to animate.
                                scope.launch {
                                    scrollToIntroPageBeforeCurrent(pagerState, page)
                                    cmp.currentPage.value = page.value - 1
                                }
                            }.padding(8.dp)
                        )
                    }
                }
                // Pages change only through currentPage. Pages 2 and 3 draw nothing until their
                // flag is set; else covers PAGE_FINISH.
                HorizontalPager(pagerState, Modifier.weight(1f).fillMaxWidth(), userScrollEnabled = false) { p ->
                    when (p) {
                        PAGE_ACCENT -> AccentPage(cmp)
                        PAGE_REPOS -> ReposPage(cmp)
                        PAGE_PROFILES -> if (canNavigateToProfiles) ProfilesPage(cmp)
                        else -> if (canNavigateToFinish) FinishPage(cmp)
                    }
                }
            }
        }
    }
}

@Composable
private fun AccentPage(cmp: IntroScreenComponent) {
    val theme = theme
    val scope = rememberCoroutineScope()
    // Remembered so it survives recomposition; it is handed with the tapped colour to
    // introPageAccentAnimation.
    val anim = remember { Animatable(0f) }
    // The colour being moved to, starting from the current accent. The ring follows it at once.
    val targetAccent = remember { mutableStateOf(theme.accent) }
    Column(Modifier.fillMaxSize()) {
        IntroBigHeader(stringResource(Res.string.IntroLetStartWithColor))
        @OptIn(ExperimentalLayoutApi::class)
        FlowRow(
            Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // One 52 dp swatch per AccentColors entry. The 3 dp border sits on the outer edge and
            // the 5 dp padding leaves a 42 dp disc. Unpicked swatches get a border in the window
            // colour, so every swatch keeps the same size.
            for (color in AccentColors.entries) {
                // The picked colour is ringed.
                Box(
                    Modifier
                        .size(52.dp)
                        .border(3.dp, if (targetAccent.value == color.color) theme.textColors.primary else theme.windowBackground, CircleShape)
                        .padding(5.dp)
                        .clip(CircleShape)
                        .background(color.color)
                        .semantics { contentDescription = color.name }
                        .clickable { scope.launch { introPageAccentAnimation(theme, color, anim, targetAccent) } }
                )
            }
        }
        // Start has no precondition and jumps straight to PAGE_REPOS.
        Button(stringResource(Res.string.IntroStart)) {
            cmp.currentPage.value = PAGE_REPOS
        }
    }
}

@Composable
private fun ReposPage(cmp: IntroScreenComponent) {
    val theme = theme
    // Together these choose what the list shows: a spinner while loading, the error hint once
    // loading finished with nothing, otherwise the repository rows.
    val repos by cmp.reposData.subscribeAsState()
    val isLoading by cmp.isLoading.subscribeAsState()
    val isReposLoaded by cmp.isReposLoaded.subscribeAsState()
    val nav = LocalNavigation.current
    val ctx = platformContext()
    val scope = rememberCoroutineScope()
    // Shown when Next is pressed with no repository checked.
    val noReposDialog = buildAlertDialog(ComposableSingletonsIntroScreenKt.noReposDialogContent)

    // Loaded when the page shows, and again on a later visit if nothing came the first time.
    LaunchedEffect(Unit) {
        // The isLoading check keeps a running load from being started a second time.
        if (!cmp.isLoading.value && cmp.reposData.value.isEmpty()) cmp.loadRepos()
    }

    // Profiles imported from the cloud (the sheet's sign-in downloads them) end the wizard.
    val repo = MiraTra.koin.get<Slic3rConfigRepo>()
    // A snapshot of the counter at first composition, so only a later change counts as an import.
    val counter = remember { repo.configCounter }
    // Restarts whenever a recomposition sees a new counter, and acts only when a config is also
    // present. A SetupScreenComponent is popped; otherwise the intro is replaced by Home, so back
    // can't return to it.
    LaunchedEffect(repo.configCounter) {
        if (repo.configCounter != counter && repo.config != null) {
            if (cmp is SetupScreenComponent) nav.pop() else nav.replaceCurrent(NavigationConfig.Home)
        }
    }

    Column(Modifier.fillMaxSize()) {
        // Rebuilt only when the repository list object changes.
        val reposItem = remember(repos) { ReposItem(repos) }
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp)) {
            item(contentType = "hint", content = ComposableSingletonsIntroScreenKt.selectReposHint)
            if (isLoading) {
                item(contentType = "progress") {
                    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = theme.accent)
                    }
                }
            } else if (isReposLoaded && repos.isEmpty()) {
                item(contentType = "hint") {
                    Text(
                        stringResource(Res.string.IntroFailedToLoadRepos),
                        modifier = Modifier.padding(12.dp).fillMaxWidth(),
                        color = theme.textColors.negative,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Keyed by repository id, so each row keeps its place and state when the list changes.
            items(repos.size, key = { repos[it].id }, contentType = { "repo" }) { with(reposItem) { invoke(it) } }
        }
        Text(
            stringResource(Res.string.IntroImportOr),
            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            color = theme.textColors.secondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // Opens the repository cloud sheet in this page's scope. A finished import shows up
        // through the configCounter effect above.
        BorderlessButton(stringResource(Res.string.IntroImportFromCloud)) {
            scope.launch { showReposCloudBottomSheet(ctx) }
        }
        // Needs at least one checked repository. The profiles flag is set before currentPage, so
        // page 2 has content when the pager arrives, and loadProfiles starts after that.
        Button(stringResource(Res.string.IntroNext)) {
            if (repos.none { it.checked }) {
                noReposDialog.show()
            } else {
                cmp.canNavigateToProfiles.value = true
                cmp.currentPage.value = PAGE_PROFILES
                cmp.loadProfiles()
            }
        }
    }
}

@Composable
private fun ProfilesPage(cmp: IntroScreenComponent) {
    val theme = theme
    // profilesData maps each vendor to a pair whose second element is its model list. loadProgress
    // feeds the bar, which reads it as 0 to 1.
    val profiles by cmp.profilesData.subscribeAsState()
    val isLoading by cmp.isLoading.subscribeAsState()
    val progress by cmp.loadProgress.subscribeAsState()
    val noProfilesDialog = buildAlertDialog(ComposableSingletonsIntroScreenKt.noProfilesDialogContent)

    Column(Modifier.fillMaxSize()) {
        if (isLoading) {
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                color = theme.accent,
                trackColor = theme.surface
            )
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp)) {
            // One header per vendor, then its printer models.
            for ((vendor, data) in profiles) {
                val models = data.second
                item(key = vendor, contentType = "header") { IntroBigHeader(vendor) }
                val profileItem = IntroScreenProfileItem(models)
                // Keys pair the vendor with the model title, so the same title under two vendors
                // doesn't clash in the lazy list.
                items(models.size, key = { vendor to models[it].title }, contentType = { "profile" }) { profileItem(this, it) }
            }
            // The custom printer header and row always close the list, even when no vendor loaded.
            item(contentType = "header", content = ComposableSingletonsIntroScreenKt.customProfileHeader)
            item(contentType = "profile", content = ComposableSingletonsIntroScreenKt.customProfileItem)
        }
        Button(stringResource(Res.string.IntroNext)) {
            // Next passes when the custom printer is on or any model of any vendor is checked. For
            // example, with custom off and nothing checked, the dialog opens and the page stays.
            if (!cmp.isCustomProfile.value && profiles.values.none { (_, models) -> models.any { it.checked } }) {
                noProfilesDialog.show()
            } else {
                cmp.canNavigateToFinish.value = true
                cmp.currentPage.value = PAGE_FINISH
            }
        }
    }
}

@Composable
private fun FinishPage(cmp: IntroScreenComponent) {
    val theme = theme
    val nav = LocalNavigation.current
    // Kept as a State and passed as is to saveFinishPageProfiles.
    val profiles = cmp.profilesData.subscribeAsState()
    // These three are built each time the page composes and handed to the save. The printer one is
    // passed only when the custom printer is chosen.
    val customPrint = createCustomPrintProfile()
    val customFilament = createCustomFilamentProfile()
    val customPrinter = createCustomPrinterProfile()
    val scope = rememberCoroutineScope()
    var saving by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        IntroBigHeader(stringResource(Res.string.IntroConfigured))
        Spacer(Modifier.weight(1f))
        // The support card appears only when boostyAvailable is true. Tapping it pushes the Boosty
        // screen, which pushNew skips if that screen is already on top.
        if (MiraTra.boostyAvailable) {
            Text(
                stringResource(Res.string.IntroBoostyTitle),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
                color = theme.textColors.secondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Box(
                Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Brush.verticalGradient(listOf(theme.boostyColorTop, theme.boostyColorBottom)))
                    .clickable { nav.pushNew(NavigationConfig.Boosty) }
                    .padding(14.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    buildAnnotatedString {
                        append(stringResource(Res.string.IntroBoostySupport))
                        append(" ")
                        // The id "ext" links this placeholder to the inlineContent entry below, a
                        // 16 sp box drawing externalLinkIcon; "[external]" is its alternate text.
                        appendInlineContent("ext", "[external]")
                    },
                    inlineContent = mapOf(
                        "ext" to InlineTextContent(
                            Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center),
                            ComposableSingletonsIntroScreenKt.externalLinkIcon
                        )
                    ),
                    color = theme.textColors.onAccent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        Button(stringResource(Res.string.IntroFinish)) {
            // One save per visit: a second tap while saving does nothing.
            if (saving) return@Button
            saving = true
            // The save runs on IO_COMPAT in this page's scope, with null for the printer unless
            // the custom printer is on.
            scope.launch(Dispatchers.IO_COMPAT) {
                saveFinishPageProfiles(
                    MiraTra.koin.get<Slic3rConfigRepo>(),
                    MiraTra.koin.get<CloudController>(),
                    cmp,
                    profiles,
                    customPrint,
                    customFilament,
                    if (cmp.isCustomProfile.value) customPrinter else null,
                    nav
                )
            }
        }
    }
}

@Composable
fun IntroBigHeader(text: String) {
    // The large bold title shared by the wizard pages and the vendor headers.
    Text(
        text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp).fillMaxWidth(),
        color = theme.textColors.primary,
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * A printer model of a vendor, with its thumbnail; tapping it picks it.
 */
@Composable
fun Profile(profile: ConfigObject) {
    // Refetched whenever the URL changes. A missing URL, a non-success status and a thrown error
    // (which is printed) all leave null, so AsyncImage gets no model.
    val thumbnail by produceState<ByteArray?>(null, profile.thumbnailUrl) {
        val url = profile.thumbnailUrl ?: return@produceState
        value = withContext(Dispatchers.IO_COMPAT) {
            runCatching { httpClient.get(url).takeIf { it.status.isSuccess() }?.bodyAsBytes() }
                .onFailure { it.printStackTrace() }
                .getOrNull()
        }
    }
    // The title prefers the profile's "name" value over its title. The switch writes checked
    // straight onto this ConfigObject.
    ProfileRow(profile.values["name"] ?: profile.title, profile.checked, { profile.checked = it }) {
        AsyncImage(
            model = thumbnail,
            contentDescription = null,
            imageLoader = MiraTra.koin.get<ImageLoader>(),
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(12.dp))
        )
    }
}

/**
 * The custom printer, which the user configures by hand later; tapping it picks it.
 */
@Composable
fun Profile() {
    // Fails with "No intro component" unless drawn inside IntroScreen's provider.
    val cmp = LocalIntroComponent.current
    val custom by cmp.isCustomProfile.subscribeAsState()
    // The switch writes straight to isCustomProfile, which the profiles page's Next check and the
    // finish page's save both read.
    ProfileRow(stringResource(Res.string.IntroCustomProfile), custom, { cmp.isCustomProfile.value = it }) {
        Icon(
            painterResource(Res.drawable.printer_outline_28),
            contentDescription = null,
            tint = theme.accent,
            modifier = Modifier.size(56.dp).padding(12.dp)
        )
    }
}

@Composable
private fun ProfileRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, icon: @Composable () -> Unit) {
    // The row's click and the Switch call the same callback, so either one toggles the choice.
    val interactionSource = remember { MutableInteractionSource() }
    // Clipped to the 32 dp rounded shape before background and clickable, so the fill and the
    // ripple share that shape. The inner padding comes last.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(32.dp))
            .background(theme.surface)
            .clickable(interactionSource, LocalIndication.current) { onCheckedChange(!checked) }
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        icon()
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = theme.textColors.primary
        )
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
