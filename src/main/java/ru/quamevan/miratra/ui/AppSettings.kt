/*
 * Assembles the app's settings screen as a declarative list of categories and rows, and returns
 * the resulting SettingsListState from buildSettingsList. Display text, icons and switch states
 * come from lambdas that collect `prefs` flows, so rows follow stored preferences as they change.
 * Each onClick block first does its setup inside composition: it remembers a coroutine scope,
 * reads composition locals and builds dialogs or sheets. It then returns a plain action that a tap
 * runs, usually a launched suspend helper such as a toggle, a setter or a bottom sheet. Shared
 * objects such as the cloud controller, the HTTP client and the config repository are resolved
 * from the MiraTra Koin container.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalUriHandler
import coil3.ImageLoader
import coil3.compose.rememberAsyncImagePainter
import com.arkivanov.decompose.router.stack.pushNew
import io.ktor.client.HttpClient
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.ResourceModel
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.di.ThemeMode
import ru.quamevan.miratra.di.TimeRepo
import ru.quamevan.miratra.di.prefs
import ru.quamevan.miratra.ui.screen.SettingsListState
import ru.quamevan.miratra.ui.screen.buildSettingsList
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.battery_android_0_24px
import miratra.composeapp.generated.resources.battery_android_1_24px
import miratra.composeapp.generated.resources.battery_android_2_24px
import miratra.composeapp.generated.resources.battery_android_3_24px
import miratra.composeapp.generated.resources.battery_android_4_24px
import miratra.composeapp.generated.resources.battery_android_5_24px
import miratra.composeapp.generated.resources.battery_android_6_24px
import miratra.composeapp.generated.resources.battery_android_full_24px
import miratra.composeapp.generated.resources.boosty
import miratra.composeapp.generated.resources.cloud_outline_28
import miratra.composeapp.generated.resources.info_outline_28
import miratra.composeapp.generated.resources.paint_roller_outline_28
import miratra.composeapp.generated.resources.refresh_outline_28
import miratra.composeapp.generated.resources.telegram
import miratra.composeapp.generated.resources.wrench_outline_28
import miratra.composeapp.generated.resources.no
import miratra.composeapp.generated.resources.yes
import miratra.composeapp.generated.resources.settingsAbout
import miratra.composeapp.generated.resources.settingsAdBattery
import miratra.composeapp.generated.resources.settingsBoosty
import miratra.composeapp.generated.resources.settingsBoostyDescription
import miratra.composeapp.generated.resources.settingsCloud
import miratra.composeapp.generated.resources.settingsCloudAccount
import miratra.composeapp.generated.resources.settingsCloudLoading
import miratra.composeapp.generated.resources.settingsCloudManageFeatureCloudSync
import miratra.composeapp.generated.resources.settingsCloudNotLoggedIn
import miratra.composeapp.generated.resources.settingsInterface
import miratra.composeapp.generated.resources.settingsInterfaceColor
import miratra.composeapp.generated.resources.settingsInterfaceDisableAds
import miratra.composeapp.generated.resources.settingsInterfaceDisableAdsDescription
import miratra.composeapp.generated.resources.settingsInterfaceGCodePreview
import miratra.composeapp.generated.resources.settingsInterfaceGCodePreviewCasserole
import miratra.composeapp.generated.resources.settingsInterfaceGCodePreviewLibVGCode
import miratra.composeapp.generated.resources.settingsInterfaceShowLabels
import miratra.composeapp.generated.resources.settingsInterfaceSwapMenuToTheRight
import miratra.composeapp.generated.resources.settingsInterfaceTheme
import miratra.composeapp.generated.resources.settingsInterfaceThemeDark
import miratra.composeapp.generated.resources.settingsInterfaceThemeLight
import miratra.composeapp.generated.resources.settingsInterfaceThemeSystem
import miratra.composeapp.generated.resources.settingsInterfaceUseExtruderColors
import miratra.composeapp.generated.resources.settingsInterfaceUseExtruderColorsDescription
import miratra.composeapp.generated.resources.settingsK3D
import miratra.composeapp.generated.resources.settingsK3DDescription
import miratra.composeapp.generated.resources.settingsProfiles
import miratra.composeapp.generated.resources.settingsProfilesInlineHelp
import miratra.composeapp.generated.resources.settingsProfilesInlineHelpDescription
import miratra.composeapp.generated.resources.settingsProfilesSetup
import miratra.composeapp.generated.resources.settingsResetToDefault
import miratra.composeapp.generated.resources.settingsResetToDefaultDescription
import miratra.composeapp.generated.resources.settingsResetToDefaultTitle
import miratra.composeapp.generated.resources.settingsTelegram
import miratra.composeapp.generated.resources.settingsTelegramDescription
import kotlin.math.max
import kotlin.math.roundToInt

fun buildAppSettings(): SettingsListState = buildSettingsList(null) {
    category(
        name = Res.string.settingsCloud,
        icon = Res.drawable.cloud_outline_28
    ) {
        // Resolved once while this category is built and captured by both rows below, so the
        // account subtitle and the sync condition read the same controller instance.
        val cloudController = MiraTra.koin.get<CloudController>()

        // The subtitle has three cases, and the token check comes first. A stored token with no
        // user info yet shows the loading text. Loaded user info shows the display name. Otherwise
        // the row shows the not-logged-in text.
        item(
            title = Res.string.settingsCloudAccount,
            subtitle = {
                if (prefs.cloudApiToken != null && cloudController.userInfo == null) {
                    stringResource(Res.string.settingsCloudLoading)
                } else if (cloudController.userInfo != null) {
                    // The non-null assertion relies on the null check in the branch condition just
                    // above.
                    cloudController.userInfo!!.displayName
                } else {
                    stringResource(Res.string.settingsCloudNotLoggedIn)
                }
            },
            onClick = {
                val coScope = rememberCoroutineScope()
                val context = platformContext()
                return@item {
                    // The context is captured during composition by platformContext() and only
                    // used later inside the launched coroutine that opens the cloud sheet.
                    coScope.launch {
                        showCloudBottomSheet(context)
                    }
                }
            }
        )

        // This row is present only while cloudController.isSyncAvailable is true.
        conditional({ cloudController.isSyncAvailable }) {
            // The switch starts as on (`true`) until the sync-enabled flow emits, unlike the
            // interface switches below, which start from the stored pref value.
            item(
                title = Res.string.settingsCloudManageFeatureCloudSync,
                description = null,
                switch = { prefs.isCloudProfileSyncEnabledFlow.collectAsState(true).value },
                onClick = {
                    val coScope = rememberCoroutineScope()
                    val httpClient = MiraTra.koin.get<HttpClient>()
                    return@item {
                        // The HTTP client is resolved from Koin during composition, not on tap,
                        // and the same instance is handed to every toggle launched from this row.
                        coScope.launch {
                            toggleCloudProfileSync(httpClient, cloudController)
                        }
                    }
                }
            )
        }
    }

    category(
        name = Res.string.settingsInterface,
        icon = Res.drawable.paint_roller_outline_28
    ) {
        // The initial value for collectAsState indexes ThemeMode.entries with the stored integer,
        // so a stored value must be a valid entry index.
        item(
            title = Res.string.settingsInterfaceTheme,
            subtitle = {
                val themeMode by prefs.themeModeFlow.collectAsState(ThemeMode.entries[prefs.themeMode])
                stringResource(themeMode.title)
            },
            onClick = {
                val themeMode by prefs.themeModeFlow.collectAsState(ThemeMode.entries[prefs.themeMode])
                val coScope = rememberCoroutineScope()
                val dialog = buildEnumPickerAlertDialog {
                    title = stringResource(Res.string.settingsInterfaceTheme)

                    // The preselected index is themeMode.ordinal, so these three labels must stay
                    // in the same order as the ThemeMode entries (System, Light, Dark). For
                    // example, ordinal 2 highlights the Dark label.
                    items(
                        listOf(
                            stringResource(Res.string.settingsInterfaceThemeSystem),
                            stringResource(Res.string.settingsInterfaceThemeLight),
                            stringResource(Res.string.settingsInterfaceThemeDark)
                        ),
                        themeMode.ordinal
                    ) {
                        // The picker's selection is passed unchanged to setThemeMode inside a
                        // coroutine, because that helper is called from a launched coroutine and
                        // not directly from the callback.
                        coScope.launch { setThemeMode(it) }
                    }
                }
                return@item {
                    dialog.show()
                }
            }
        )

        // The subtitle shows the accent as an ARGB Int formatted with the HexFormat from Koin. An
        // Int always yields eight hex digits, with the alpha pair first, so an opaque color begins
        // with the digits for 255.
        item(
            title = Res.string.settingsInterfaceColor,
            subtitle = {
                val accent by prefs.accentFlow.collectAsState(Color(prefs.accent))
                "#${accent.toArgb().toHexString(MiraTra.koin.get<HexFormat>())}"
            },
            // Resets the accent to the default color
            onLongClick = {
                val coScope = rememberCoroutineScope()

                val accentBlend = remember { Animatable(0f) }
                val from = theme
                val to = AccentColors.Default.color
                return@item {
                    // `from` is read from `theme` during composition, and the remembered
                    // Animatable keeps the same blend state across recompositions. animateAccent
                    // then receives the old color, the default color and that Animatable.
                    coScope.launch {
                        animateAccent(from, to, accentBlend)
                    }
                }
            },
            onClick = {
                val accent by prefs.accentFlow.collectAsState(Color(prefs.accent))
                val coScope = rememberCoroutineScope()

                val accentBlend = remember { Animatable(0f) }
                val from = theme
                val sheet = buildColorPickerBottomSheet(stringResource(Res.string.settingsInterfaceColor), accent) { color ->
                    coScope.launch {
                        // The picker is seeded with the currently collected accent, and each
                        // chosen color starts its own animation from the `from` captured at
                        // composition.
                        animateAccent(from, color, accentBlend)
                    }
                }
                return@item {
                    sheet.show()
                }
            }
        )

        // The switch starts from the stored showNavigationLabels value, so its first frame matches
        // the saved setting before the flow emits.
        item(
            title = Res.string.settingsInterfaceShowLabels,
            description = null,
            switch = { prefs.showNavigationLabelsFlow.collectAsState(prefs.showNavigationLabels).value },
            onClick = {
                val coScope = rememberCoroutineScope()
                return@item {
                    coScope.launch { toggleShowNavigationLabels() }
                }
            }
        )

        // Unlike the cloud row, this condition uses the lambda's argument, so whether the extruder
        // color row appears depends on that object's settingsNeedColors value.
        conditional({ it.settingsNeedColors }) {
            item(
                title = Res.string.settingsInterfaceUseExtruderColors,
                description = Res.string.settingsInterfaceUseExtruderColorsDescription,
                switch = { prefs.useExtruderColorsFlow.collectAsState(prefs.useExtruderColors).value },
                onClick = {
                    val coScope = rememberCoroutineScope()
                    return@item {
                        coScope.launch { toggleUseExtruderColors() }
                    }
                }
            )
        }

        // This row is included only when the condition object's tablet flag is set.
        conditional({ it.tablet }) {
            item(
                title = Res.string.settingsInterfaceSwapMenuToTheRight,
                description = null,
                switch = {
                    val swapMenuToTheRight by prefs.swapMenuToTheRightFlow.collectAsState(prefs.swapMenuToTheRight)
                    swapMenuToTheRight
                },
                onClick = {
                    val coScope = rememberCoroutineScope()
                    return@item {
                        coScope.launch { toggleSwapMenu() }
                    }
                }
            )
        }

        // The boolean casserolePreview pref selects between the two preview labels, so no third
        // option can appear.
        item(
            title = Res.string.settingsInterfaceGCodePreview,
            subtitle = {
                val useCasserole by prefs.casserolePreviewFlow.collectAsState(prefs.casserolePreview)
                stringResource(
                    when (useCasserole) {
                        true -> Res.string.settingsInterfaceGCodePreviewCasserole
                        false -> Res.string.settingsInterfaceGCodePreviewLibVGCode
                    }
                )
            },
            onClick = {
                val useCasserole by prefs.casserolePreviewFlow.collectAsState(prefs.casserolePreview)
                val coScope = rememberCoroutineScope()
                val dialog = buildEnumPickerAlertDialog {
                    title = stringResource(Res.string.settingsInterfaceGCodePreview)

                    // Index 0 is Casserole and index 1 is LibVGCode. The preselection maps true to
                    // 0, so the label order must match that mapping.
                    items(
                        listOf(
                            stringResource(Res.string.settingsInterfaceGCodePreviewCasserole),
                            stringResource(Res.string.settingsInterfaceGCodePreviewLibVGCode)
                        ),
                        if (useCasserole) 0 else 1
                    ) {
                        // The selected index goes straight to setCasserolePreview, so it receives
                        // 0 or 1, not a boolean.
                        coScope.launch { setCasserolePreview(it) }
                    }
                }
                return@item {
                    dialog.show()
                }
            }
        )

        // The switch state is collected with the stored disableAds value as its starting point.
        item(
            title = Res.string.settingsInterfaceDisableAds,
            description = Res.string.settingsInterfaceDisableAdsDescription,
            switch = {
                val disableAds by prefs.disableAdsFlow.collectAsState(prefs.disableAds)
                disableAds
            },
            onClick = {
                val coScope = rememberCoroutineScope()
                return@item {
                    coScope.launch { toggleDisableAds() }
                }
            }
        )
    }

    category(
        name = Res.string.settingsProfiles,
        icon = Res.drawable.wrench_outline_28
    ) {
        // The switch reflects profilesInlineHelp, and each tap launches a toggle of that setting
        // in the remembered scope.
        item(
            title = Res.string.settingsProfilesInlineHelp,
            description = Res.string.settingsProfilesInlineHelpDescription,
            switch = {
                val profilesInlineHelp by prefs.profilesInlineHelpFlow.collectAsState(prefs.profilesInlineHelp)
                profilesInlineHelp
            },
            onClick = {
                val coScope = rememberCoroutineScope()
                return@item {
                    coScope.launch { toggleProfilesInlineHelp() }
                }
            }
        )

        // Decompose's pushNew adds the Setup configuration only if it is not already on top of the
        // stack, so repeated taps do not stack duplicates.
        item(
            title = Res.string.settingsProfilesSetup,
            subtitle = null,
            onClick = {
                val navigation = LocalNavigation.current
                return@item { navigation.pushNew(NavigationConfig.Setup) }
            }
        )
    }

    // A category with no rows: its own onClick reads LocalNavigation during composition and pushes
    // the About screen on tap.
    category(
        name = Res.string.settingsAbout,
        icon = Res.drawable.info_outline_28,
        description = null,
        roundIcon = false,
        onClick = {
            val navigation = LocalNavigation.current
            return@category { navigation.pushNew(NavigationConfig.About) }
        }
    )

    // The icon shows the remaining days until adBatteryUntil, rounded to the nearest whole day and
    // clamped to 0..7. For example, 2.6 days left (224,640,000 ms) rounds to 3. A past expiry
    // becomes 0 through max(0, …), and 9 days clamps to 7.
    category(
        name = Res.string.settingsAdBattery,
        icon = {
            val timeRepo = MiraTra.koin.get<TimeRepo>()
            val adBatteryUntil by prefs.adBatteryUntilFlow.collectAsState(prefs.adBatteryUntil)
            // Remaining days, one battery level per day
            val days = (max(0L, adBatteryUntil - timeRepo.realTimeMillis) / 86_400_000.0).roundToInt().coerceIn(0, 7)

            painterResource(
                when (days) {
                    // Values 1 to 7 pick the matching battery icon. The else branch covers 0, the
                    // only other value left after the clamp.
                    1 -> Res.drawable.battery_android_1_24px
                    2 -> Res.drawable.battery_android_2_24px
                    3 -> Res.drawable.battery_android_3_24px
                    4 -> Res.drawable.battery_android_4_24px
                    5 -> Res.drawable.battery_android_5_24px
                    6 -> Res.drawable.battery_android_6_24px
                    7 -> Res.drawable.battery_android_full_24px
                    else -> Res.drawable.battery_android_0_24px
                }
            )
        },
        description = null,
        roundIcon = false,
        onClick = {
            val context = platformContext()
            val coScope = rememberCoroutineScope()
            return@category {
                // The context is taken during composition, and the sheet is opened inside a
                // coroutine because showAdBatteryBottomSheet is launched and not called directly.
                coScope.launch { showAdBatteryBottomSheet(context) }
            }
        }
    )

    category(
        name = Res.string.settingsTelegram,
        icon = Res.drawable.telegram,
        description = { stringResource(Res.string.settingsTelegramDescription) },
        roundIcon = false,
        onClick = {
            val uriHandler = LocalUriHandler.current
            return@category {
                // The URI handler is read from the composition local during setup, and the tap
                // opens the fixed channel link through the platform.
                uriHandler.openUri("https://channel.example/news")
            }
        }
    )

    // This is a plain if, checked once when the list is built, whereas the conditional rows above
    // hand the builder a lambda. If boostyAvailable is false, the Boosty category is absent from
    // the list entirely.
    if (MiraTra.boostyAvailable) {
        category(
            name = Res.string.settingsBoosty,
            icon = Res.drawable.boosty,
            description = { stringResource(Res.string.settingsBoostyDescription) },
            roundIcon = false,
            onClick = {
                val navigation = LocalNavigation.current
                return@category { navigation.pushNew(NavigationConfig.Boosty) }
            }
        )
    }

    // The logo is loaded asynchronously by Coil from a bundled file through ResourceModel and the
    // shared ImageLoader. This is the only category here drawn with roundIcon set to true.
    category(
        name = Res.string.settingsK3D,
        icon = {
            rememberAsyncImagePainter(ResourceModel("files/icons/k3d_logo_new_14.png"), MiraTra.koin.get<ImageLoader>())
        },
        description = { stringResource(Res.string.settingsK3DDescription) },
        roundIcon = true,
        onClick = {
            val uriHandler = LocalUriHandler.current
            return@category {
                uriHandler.openUri("https://community.example/partner")
            }
        }
    )

    // The confirmation dialog is built during composition, together with the navigation and scope
    // it needs, so a tap only has to show it.
    category(
        name = Res.string.settingsResetToDefault,
        icon = Res.drawable.refresh_outline_28,
        description = { stringResource(Res.string.settingsResetToDefaultDescription) },
        roundIcon = false,
        onClick = {
            val navigation = LocalNavigation.current
            val coScope = rememberCoroutineScope()
            val dialog = buildAlertDialog {
                title = stringResource(Res.string.settingsResetToDefaultTitle)
                message = stringResource(Res.string.settingsResetToDefaultDescription)

                // The repository, client and controller are fetched from Koin only when the user
                // confirms. resetDialog then receives them together with the navigation captured
                // at composition.
                positiveButton(stringResource(Res.string.yes)) {
                    val repo = MiraTra.koin.get<Slic3rConfigRepo>()
                    val client = MiraTra.koin.get<HttpClient>()
                    val controller = MiraTra.koin.get<CloudController>()
                    coScope.launch { resetDialog(client, repo, navigation, controller) }
                }

                // The negative button is given an empty action, so choosing it triggers no reset
                // work.
                negativeButton(stringResource(Res.string.no)) {}
            }
            return@category {
                dialog.show()
            }
        }
    )
}
