/*
 * Declares the top-level settings-list builder, where each call adds a category whose rows are
 * built by a SettingsCategoryScope lambda. The three category overloads differ in whether the name
 * is a resource or a String and whether the icon is a DrawableResource or a composable Painter.
 * repeatingCategory instead takes its count from SettingsListState.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

sealed interface SettingsListScope {
    /**
     * Because content defaults to an empty block, a category can be declared as just a clickable
     * entry with an icon, color and description.
     */
    fun category(
        name: StringResource,
        icon: DrawableResource,
        color: (@Composable () -> Color)? = null,
        noIconTint: Boolean = false,
        description: (@Composable () -> String)? = null,
        roundIcon: Boolean = false,
        onClick: (@Composable () -> (() -> Unit))? = null,
        content: SettingsCategoryScope.() -> Unit = {}
    )

    /**
     * The icon is supplied as a composable that returns a Painter, for images that are not a
     * DrawableResource.
     */
    fun category(
        name: StringResource,
        icon: @Composable () -> Painter,
        color: (@Composable () -> Color)? = null,
        noIconTint: Boolean = false,
        description: (@Composable () -> String)? = null,
        roundIcon: Boolean = false,
        onClick: (@Composable () -> (() -> Unit))? = null,
        content: SettingsCategoryScope.() -> Unit = {}
    )

    /**
     * Plain-String name variant, which has no description or roundIcon parameters.
     */
    fun category(
        name: String,
        icon: DrawableResource,
        color: (@Composable () -> Color)? = null,
        noIconTint: Boolean = false,
        onClick: (@Composable () -> (() -> Unit))? = null,
        content: SettingsCategoryScope.() -> Unit = {}
    )

    /**
     * Because count is computed from SettingsListState, the number of repetitions can follow the
     * list state, and content has no default.
     */
    fun repeatingCategory(
        title: String,
        icon: DrawableResource,
        count: (SettingsListState) -> Int,
        content: SettingsCategoryScope.() -> Unit
    )
}
