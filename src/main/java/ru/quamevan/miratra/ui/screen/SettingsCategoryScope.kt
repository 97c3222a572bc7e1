/*
 * Declares the builder vocabulary used inside one settings category: headers, rows tied to
 * print-config options, plain clickable rows, switch rows, spacers and groups gated by a
 * condition. Click handlers are produced by composable lambdas that return the handler, so a
 * handler can be built from composition state. Because the interface is sealed, its
 * implementations must live in this package and module.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.PrintConfigDef

sealed interface SettingsCategoryScope {
    fun header(title: StringResource)
    fun header(title: String)

    /**
     * Looks the key up through PrintConfigDef and forwards the result to the ConfigOptionDef
     * overload, passing optionIndex on unchanged.
     */
    fun printItem(key: String, optionIndex: Int = -1) {
        return printItem(PrintConfigDef[key], optionIndex)
    }

    fun printItem(option: ConfigOptionDef, optionIndex: Int = -1)

    /**
     * Both onClick and onLongClick may be null, and subtitle is a composable returning a String,
     * so the text is read inside composition.
     */
    fun item(
        title: StringResource,
        subtitle: (@Composable () -> String)?,
        onLongClick: (@Composable () -> (() -> Unit))? = null,
        onClick: (@Composable () -> (() -> Unit))?
    )

    /**
     * Switch row: the composable switch lambda supplies the checked state, and onClick is required
     * here.
     */
    fun item(
        title: StringResource,
        description: StringResource? = null,
        switch: @Composable (() -> Boolean),
        onClick: @Composable () -> (() -> Unit)
    )

    fun item(
        title: StringResource,
        icon: DrawableResource? = null,
        color: (@Composable () -> Color)? = null,
        onClick: (@Composable () -> (() -> Unit))? = null
    )

    fun item(
        title: String,
        icon: DrawableResource? = null,
        color: (@Composable () -> Color)? = null,
        onClick: (@Composable () -> (() -> Unit))? = null
    )

    /**
     * The condition receives SettingsListState, and the nested content is built on this same scope
     * type, so conditional groups can be nested.
     */
    fun conditional(
        condition: (SettingsListState) -> Boolean,
        content: SettingsCategoryScope.() -> Unit
    )

    fun spacerItem()
}
