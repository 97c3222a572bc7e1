/*
 * Describes a header row in a settings list: a title from text or a resource, a composable icon,
 * and an optional color, click handler, count from SettingsListState and description. Each
 * instance takes a random UUID as its key.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.slic3r.slic3rLocalized

data class CategoryHeaderItem(
    val titleText: String? = null,
    val titleResource: StringResource? = null,
    val icon: @Composable () -> Painter,
    val color: (@Composable () -> Color)? = null,
    val noIconTint: Boolean = false,
    val onClick: (@Composable () -> (() -> Unit))? = null,
    val count: ((SettingsListState) -> Int)? = null,
    val description: (@Composable () -> String)? = null,
    val roundIcon: Boolean = false
) : SettingsItem() {
    /**
     * Because uuid is declared in the body and not in the constructor, it is left out of the data
     * class equals and hashCode, yet still gives each instance its own key.
     */
    @OptIn(ExperimentalUuidApi::class)
    private val uuid = Uuid.random().toString()

    override val key = uuid

    /**
     * titleText wins over titleResource; with both null this throws IllegalStateException.
     */
    val title: String @Composable get() = titleText?.let { slic3rLocalized(it) } ?:
        stringResource(checkNotNull(titleResource) { "Failed to find title for $this" })
}
