package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import ru.quamevan.miratra.slic3r.ConfigOptionDef

/**
 * The condition of items outside any conditional block.
 */
val TrueCondition: (SettingsListState) -> Boolean = { true }

/**
 * An engine option; optionIndex -1 takes the index of the list (the extruder of a filament page
 * or of a repeated category).
 */
class PrintItem(val option: ConfigOptionDef, val optionIndex: Int) : SettingsItem() {
    override val key = "${option.key}#$optionIndex"
}

/**
 * A row with a title and a value line below it.
 */
class ValueItem(
    val title: StringResource,
    val subtitle: (@Composable () -> String)?,
    val onLongClick: (@Composable () -> (() -> Unit))?,
    val onClick: (@Composable () -> (() -> Unit))?
) : SettingsItem() {
    override val key = title.key
}

/**
 * A row with a switch.
 */
class SwitchItem(
    val title: StringResource,
    val description: StringResource?,
    val switch: @Composable () -> Boolean,
    val onClick: @Composable () -> (() -> Unit)
) : SettingsItem() {
    override val key = title.key
}

/**
 * A plain row with an optional icon.
 */
class ButtonItem(
    val titleText: String?,
    val titleResource: StringResource?,
    val icon: DrawableResource?,
    val color: (@Composable () -> Color)?,
    val onClick: (@Composable () -> (() -> Unit))?
) : SettingsItem() {
    override val key = titleText ?: titleResource!!.key
}
