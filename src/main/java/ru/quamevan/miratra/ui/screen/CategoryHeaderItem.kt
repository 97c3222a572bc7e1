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
    val titleString: String? = null,
    val titleRes: StringResource? = null,
    val icon: @Composable () -> Painter,
    val color: (@Composable () -> Color)? = null,
    val noIconTint: Boolean = false,
    val onClick: (@Composable () -> (() -> Unit))? = null,
    val repeating: ((SettingsListState) -> Int)? = null
) : SettingsItem() {
    /**
     * Not a constructor parameter, so data-class equals ignores it, yet every instance gets a
     * fresh random key.
     */
    @OptIn(ExperimentalUuidApi::class)
    private val uuid = Uuid.random().toString()

    override val key = uuid

    /**
     * titleString wins over titleRes; with both null this throws IllegalStateException.
     */
    val title: String @Composable get() = titleString?.let { slic3rLocalized(it) } ?:
        stringResource(checkNotNull(titleRes) { "Failed to find title for $this" })
}
