/*
 * A header entry for the settings list. Its title is titleString localized when that is set,
 * otherwise the titleRes resource, and reading it fails when both are null.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

import ru.quamevan.miratra.slic3r.slic3rLocalized

@OptIn(ExperimentalUuidApi::class)
data class HeaderItem(
    val titleString: String? = null,
    val titleRes: StringResource? = null
) : SettingsItem() {

    /**
     * Declared in the body, so equals leaves it out: two equal headers still get different random
     * keys.
     */
    private val uuid = Uuid.random().toString()
    override val key = uuid

    val title
        @Composable
        get() = titleString?.slic3rLocalized() ?: stringResource(titleRes ?: error("Failed to find title for $this"))

}
