/*
 * Holds the editable settings of one slicer config type as two layers: fileConfig with the values
 * of the applied profile, and memoryConfig with unsaved edits, which for a non-null type is the
 * repository's shared map for that type. Reads through get and getIsNull let an edit override the
 * file value, and per-extruder values are split and padded to presetExtrudersCount. set stores
 * only values that differ from the file and bumps the repository's configCounter. applySelected
 * loads the chosen profile before reads, save persists edits and reloads, and the class also
 * collects categories as the SettingsListScope builder.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.ConfigOptionType
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.PrintConfigDef
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.slic3r.boxSlic3rString
import ru.quamevan.miratra.slic3r.joinSlic3r
import ru.quamevan.miratra.slic3r.splitSlic3r
import ru.quamevan.miratra.slic3r.unboxSlic3rString

class SettingsListState(
	val type: ConfigType?,
	val presetOptionIndex: Int = -1,
	val presetExtrudersCount: Int = 1
): SettingsListScope {
	var tablet = false
	var settingsNeedColors = false

	val categories = mutableStateListOf<SettingsCategory>()
	val listState = LazyListState()

	val fileConfig = mutableStateMapOf<String, String>() // Don't use null
	/**
	 * For a non-null type this is the repository's own map for that type, so writing or clearing
	 * it here changes the repository's state, and a missing entry for the type throws.
	 */
	val memoryConfig: MutableMap<String, String> =
		if (type != null) MiraTra.koin.get<Slic3rConfigRepo>().memoryConfig[type]!!
		else mutableStateMapOf()

	/**
	 * Counts per-extruder nozzle diameters by their commas, so "0.4,0.4,0.6" gives 3 and a single
	 * "0.4" gives 1.
	 */
	val extrudersCount get() = get(PrintConfigDef["nozzle_diameter"]).count { it == ',' } + 1

	/**
	 * Unlike get, this does not fall back to the option default, so an option set in neither map
	 * counts as null.
	 */
	fun getIsNull(opt: ConfigOptionDef, index: Int = -1): Boolean {
		var nullOrValue = fileConfig[opt.key]
		val memoryValue = memoryConfig[opt.key]
		if (memoryValue != null) {
			nullOrValue = memoryValue
		}

		if (nullOrValue != null) {
			if (index == -1) return nullOrValue == "nil"

			// Missing per-extruder values are filled with the first one
			val list = nullOrValue.splitSlic3r(opt).run {
				// Short lists are padded by repeating the first element, so with
				// presetExtrudersCount 3 a stored "0.4" becomes three elements "0.4".
				if (size < presetExtrudersCount) {
					this + List(presetExtrudersCount - size) { this[0] }
				} else this
			}

			val value = list[index]
			return (if (opt.type == ConfigOptionType.STRINGS) value.unboxSlic3rString() else value) == "nil"
		}

		return nullOrValue == null || nullOrValue == "nil"
	}

	/**
	 * Returns the edit from memoryConfig, else the file value, else the option default, else an
	 * empty string; index -1 means the whole value, and any other index means one extruder's
	 * element.
	 */
	operator fun get(opt: ConfigOptionDef, index: Int = -1): String {
		var storedValue = fileConfig[opt.key] ?: opt.defaultValue ?: ""
		val memoryValue = memoryConfig[opt.key]
		if (memoryValue != null) {
			storedValue = memoryValue
		}

		if (index == -1) {
			val value = if (opt.type == ConfigOptionType.STRINGS) storedValue.unboxSlic3rString() else storedValue
			// A nullable option holding "nil" reads as its default instead, and a default that is
			// itself "nil" reads as "0".
			if (opt.nullable && value == "nil") {
				return if (opt.defaultValue == "nil") "0" else opt.defaultValue ?: ""
			}
			return value
		}

		// Real line breaks are escaped to a backslash followed by n before splitting.
		val list = storedValue.replace("\n", "\\n").splitSlic3r(opt).run {
			if (size < presetExtrudersCount) {
				this + List(presetExtrudersCount - size) { this[0] }
			} else this
		}

		// An index past the padded list falls back to the first element instead of throwing.
		val value = list.getOrElse(index) { list[0] }.run {
			if (opt.type == ConfigOptionType.STRINGS) unboxSlic3rString() else this
		}

		if (opt.nullable && value == "nil") {
			return if (opt.defaultValue == "nil") "0" else opt.defaultValue ?: ""
		}

		return value
	}

	/**
	 * Rebuilds the whole stored value from the current effective value, replacing one element when
	 * index is not -1; STRINGS values are boxed unless they are "nil".
	 */
	operator fun set(opt: ConfigOptionDef, index: Int = -1, value: String) {
		val storedValue = memoryConfig[opt.key] ?: fileConfig[opt.key] ?: opt.defaultValue ?: ""
		val finalValue: String
			if (index != -1) {
				val prevList = storedValue.splitSlic3r(opt).run {
					if (size < presetExtrudersCount) {
						this + List(presetExtrudersCount - size) { this[0] }
					} else this
				}

				finalValue = prevList.toMutableList().apply {
					this[index] = if (opt.type == ConfigOptionType.STRINGS && value != "nil") value.boxSlic3rString() else value
				}.joinSlic3r(opt)
			} else {
				finalValue = if (opt.type == ConfigOptionType.STRINGS && value != "nil") value.boxSlic3rString() else value
			}
		// A result equal to the file value, or to the default when the file lacks the key, drops
		// the edit, so reverting a field leaves no pending change.
		val fromFile = fileConfig[opt.key] ?: opt.defaultValue ?: ""
		if (finalValue == fromFile) {
			// Remove from memory
			memoryConfig.remove(opt.key)
		} else {
			memoryConfig[opt.key] = finalValue
		}

		// The counter is bumped on every call, even when the edit was dropped.
		MiraTra.koin.get<Slic3rConfigRepo>().apply {
			configCounter++
		}
	}

	/**
	 * With a non-null type this also discards the repository's pending edits for that type.
	 */
	fun clear() {
		fileConfig.clear()
		memoryConfig.clear()
		categories.clear()
	}

	/**
	 * Requires a non-null type and a loaded repository config, or it throws.
	 */
	fun save() {
		val repo = MiraTra.koin.get<Slic3rConfigRepo>()
		repo.saveMemoryConfig(type!!)
		applySelected(repo.config!!)
	}

	/**
	 * Drops all edits, then loads the profile named in cfg's presets for this type, or the first
	 * profile when none is named; returns this for chaining.
	 */
	fun applySelected(cfg: Slic3rConfigWrapper): SettingsListState {
		require(type != null) { "Can't apply selected without type" }

		fileConfig.clear()
		memoryConfig.clear()
		val list = cfg.getList(type)
		val selectedProfile = cfg.presets?.values?.get(type.key)?.unboxSlic3rString() ?: list.getOrNull(0)?.title

		if (selectedProfile != null) {
			// If no profile has the selected title, both maps stay empty.
			applyConfig(list.firstOrNull { it.title == selectedProfile } ?: return this)
		}

		return this
	}

	private fun applyConfig(config: ConfigObject) {
		fileConfig.clear()
		memoryConfig.clear()
		fileConfig += config.values
	}

	/**
	 * Each category overload appends one SettingsCategory whose header comes from the arguments
	 * and whose items are built by running content on it.
	 */
	override fun category(
		name: StringResource,
		icon: DrawableResource,
		color: (@Composable () -> Color)?,
		noIconTint: Boolean,
		description: (@Composable () -> String)?,
		roundIcon: Boolean,
		onClick: (@Composable () -> (() -> Unit))?,
		content: SettingsCategoryScope.() -> Unit
	) {
		categories += SettingsCategory(
			CategoryHeaderItem(
				titleText = null,
				titleResource = name,
				icon = { painterResource(icon) },
				color = color,
				noIconTint = noIconTint,
				onClick = onClick,
				description = description,
				roundIcon = roundIcon
			)
		).applyContent(content)
	}

	/**
	 * Takes a ready painter lambda instead of a drawable resource.
	 */
	override fun category(
		name: StringResource,
		icon: @Composable () -> Painter,
		color: (@Composable () -> Color)?,
		noIconTint: Boolean,
		description: (@Composable () -> String)?,
		roundIcon: Boolean,
		onClick: (@Composable () -> (() -> Unit))?,
		content: SettingsCategoryScope.() -> Unit
	) {
		categories += SettingsCategory(
			CategoryHeaderItem(
				titleText = null,
				titleResource = name,
				icon = icon,
				color = color,
				noIconTint = noIconTint,
				onClick = onClick,
				description = description,
				roundIcon = roundIcon
			)
		).applyContent(content)
	}

	/**
	 * The header gets a plain text title, with description and roundIcon left at their defaults.
	 */
	override fun category(
		name: String,
		icon: DrawableResource,
		color: (@Composable () -> Color)?,
		noIconTint: Boolean,
		onClick: (@Composable () -> (() -> Unit))?,
		content: SettingsCategoryScope.() -> Unit
	) {
		categories += SettingsCategory(
			CategoryHeaderItem(
				titleText = name,
				titleResource = null,
				icon = { painterResource(icon) },
				color = color,
				noIconTint = noIconTint,
				onClick = onClick
			)
		).applyContent(content)
	}

	/**
	 * The count lambda receives this state, so the number of repeats can follow its current
	 * values.
	 */
	override fun repeatingCategory(
		title: String,
		icon: DrawableResource,
		count: SettingsListState.() -> Int,
		content: SettingsCategoryScope.() -> Unit
	) {
		categories += SettingsCategory(
			CategoryHeaderItem(
				titleText = title,
				icon = { painterResource(icon) },
				count = count
			)
		).applyContent(content)
	}
}
