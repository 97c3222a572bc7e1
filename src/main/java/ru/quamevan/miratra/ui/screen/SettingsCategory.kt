package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import ru.quamevan.miratra.slic3r.ConfigOptionDef

/**
 * One category of a settings list: its header row and the items declared in its content, each
 * carrying the condition of the conditional blocks around it.
 */
class SettingsCategory(
    val header: CategoryHeaderItem,
    val items: MutableList<SettingsItem> = mutableListOf(),
    /**
     * Expanded state per repetition index (0 for a plain category).
     */
    val expanded: SnapshotStateMap<Int, Boolean> = mutableStateMapOf()
) : SettingsCategoryScope {

    /**
     * Height of the rounded background drawn behind the header and its open items; -1 until the
     * first layout.
     */
    val bgHeight = Animatable(-1f)

    private var condition: (SettingsListState) -> Boolean = TrueCondition

    private val repetitions = mutableMapOf<Int, SettingsCategory>()

    /**
     * The category as repetition r shows it: the same header, items and expanded map, with a
     * background height of its own.
     */
    fun repetition(r: Int): SettingsCategory =
        if (r == 0) this else repetitions.getOrPut(r) { SettingsCategory(header, items, expanded) }

    fun applyContent(content: SettingsCategoryScope.() -> Unit): SettingsCategory = apply { content() }

    private fun add(item: SettingsItem) {
        item.condition = condition
        items += item
    }

    override fun header(title: StringResource) = add(HeaderItem(titleRes = title))

    override fun header(title: String) = add(HeaderItem(titleString = title))

    override fun printItem(option: ConfigOptionDef, optionIndex: Int) = add(PrintItem(option, optionIndex))

    override fun item(
        title: StringResource,
        subtitle: (@Composable () -> String)?,
        onLongClick: (@Composable () -> (() -> Unit))?,
        onClick: (@Composable () -> (() -> Unit))?
    ) = add(ValueItem(title, subtitle, onLongClick, onClick))

    override fun item(
        title: StringResource,
        description: StringResource?,
        switch: @Composable () -> Boolean,
        onClick: @Composable () -> (() -> Unit)
    ) = add(SwitchItem(title, description, switch, onClick))

    override fun item(
        title: StringResource,
        icon: DrawableResource?,
        color: (@Composable () -> Color)?,
        onClick: (@Composable () -> (() -> Unit))?
    ) = add(ButtonItem(null, title, icon, color, onClick))

    override fun item(
        title: String,
        icon: DrawableResource?,
        color: (@Composable () -> Color)?,
        onClick: (@Composable () -> (() -> Unit))?
    ) = add(ButtonItem(title, null, icon, color, onClick))

    override fun conditional(condition: (SettingsListState) -> Boolean, content: SettingsCategoryScope.() -> Unit) {
        // Nested blocks show their items only when every enclosing condition holds.
        val outer = this.condition
        this.condition = { outer(it) && condition(it) }
        content()
        this.condition = outer
    }

    override fun spacerItem() = add(SpacerItem())
}
