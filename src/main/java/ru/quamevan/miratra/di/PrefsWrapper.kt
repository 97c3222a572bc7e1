/*
 * Exposes the app's preferences as typed properties over one ObservableSettings store, each bound
 * to a string key and a default. Most settings come in pairs: a delegated var for direct reads and
 * writes, and a Flow over the same key and default. The Flow emits the current value and then each
 * change, so collectors see writes made through the var. The accent colour and the enum-like
 * settings are stored as ints and converted in the flow's map step. Cloud cache data, timestamps
 * and a few other values have only the var.
 */
package ru.quamevan.miratra.di

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.boolean
import com.russhwolf.settings.coroutines.getBooleanFlow
import com.russhwolf.settings.coroutines.getIntFlow
import com.russhwolf.settings.coroutines.getLongFlow
import com.russhwolf.settings.int
import com.russhwolf.settings.long
import com.russhwolf.settings.nullableString
import com.russhwolf.settings.string
import kotlinx.coroutines.flow.map
import ru.quamevan.miratra.ui.AccentColors

class PrefsWrapper(val settings: ObservableSettings) {

	/**
	 * The colour is kept as an ARGB int: the var exposes that int, while accentFlow wraps it in
	 * Color, so writers must store color.toArgb().
	 */
	var accent by settings.int("accent", AccentColors.Default.color.toArgb())
	val accentFlow = settings.getIntFlow("accent", AccentColors.Default.color.toArgb()).map {
		Color(it)
	}

	var orthoProjection by settings.boolean("ortho_projection", true)
	val orthoProjectionFlow = settings.getBooleanFlow("ortho_projection", true)

	var cameraInertia by settings.boolean("camera_inertia", true)
	val cameraInertiaFlow = settings.getBooleanFlow("camera_inertia", true)

	var cameraControlMode by settings.int("camera_control_mode", 0)
	val cameraControlModeFlow = settings.getIntFlow("camera_control_mode", 0).map {
		// The stored int is used as an index into CameraControlMode.entries, so only values from 0
		// to entries.size - 1 may be written, and reordering the enum changes which mode a saved
		// number selects.
		CameraControlMode.entries[it]
	}

	var useExtruderColors by settings.boolean("use_extruder_colors", false)
	val useExtruderColorsFlow = settings.getBooleanFlow("use_extruder_colors", false)

	var themeMode by settings.int("theme_mode", 0)
	val themeModeFlow = settings.getIntFlow("theme_mode", 0).map {
		// The same index rule applies to ThemeMode; the default 0 selects its first entry.
		ThemeMode.entries[it]
	}

	var casserolePreview by settings.boolean("casserole_preview", true)
	val casserolePreviewFlow = settings.getBooleanFlow("casserole_preview", true)

	var disableAds by settings.boolean("disable_ads", false)
	val disableAdsFlow = settings.getBooleanFlow("disable_ads", false).map {
		it
	}

	/**
	 * This key has no flow, so changes are seen only by reading the var again.
	 */
	var timeOffset by settings.long("time_offset", 0L)

	var adBatteryUntil by settings.long("ad_battery_until", 0L)
	val adBatteryUntilFlow = settings.getLongFlow("ad_battery_until", 0L)

	var showNavigationLabels by settings.boolean("show_navigation_labels", true)
	val showNavigationLabelsFlow = settings.getBooleanFlow("show_navigation_labels", true)

	var swapMenuToTheRight by settings.boolean("swap_menu_to_the_right", false)
	val swapMenuToTheRightFlow = settings.getBooleanFlow("swap_menu_to_the_right", false)

	var profilesInlineHelp by settings.boolean("profiles_inline_help", false)
	val profilesInlineHelpFlow = settings.getBooleanFlow("profiles_inline_help", false)

	var showMouseSettings by settings.boolean("show_mouse_settings", false)
	val showMouseSettingsFlow = settings.getBooleanFlow("show_mouse_settings", false)

	/**
	 * The default is the text "{}", an empty JSON object, rather than an empty string.
	 */
	var serverData by settings.string("beam_server_data", "{}")
	var lastCheckedServerData by settings.long("last_checked_server_data", 0L)

	/**
	 * These properties read null when their key holds no value.
	 */
	var cloudApiToken by settings.nullableString("cloud_api_token")
	var cloudCachedUserFeatures by settings.nullableString("cloud_cached_user_features")
	var cloudCachedUserInfo by settings.nullableString("cloud_cached_user_info")
	var cloudCachedUsedModels by settings.int("cloud_cached_models_used", 0)
	/**
	 * Until a value is cached, this reads a limit of 50.
	 */
	var cloudCachedMaxModels by settings.int("cloud_cached_models_max", 50)
	var cloudLastFeaturesSync by settings.long("cloud_last_features_sync", 0)
	var isCloudProfileSyncEnabled by settings.boolean("cloud_profile_sync", true)
	val isCloudProfileSyncEnabledFlow = settings.getBooleanFlow("cloud_profile_sync", true)
	var cloudProfileUpdateTimeLocal by settings.long("cloud_profile_update_time_local", 0L)
	var cloudProfileUpdateTimeRemote by settings.long("cloud_profile_update_time_remote", 0L)

	var isScaleLinked by settings.boolean("scale_linked", true)
	val isScaleLinkedFlow = settings.getBooleanFlow("scale_linked", true)

	/**
	 * Removes every key in the store, so afterwards each property reads its default.
	 */
	fun clear() = settings.clear()
}
