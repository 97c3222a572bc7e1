/*
 * Opens the bed menu when invoked, giving menuState.show the tag, the offset held in offsetState
 * at that moment, the height and the unfold content.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

internal class UnfoldBedMenuItemShowJob(
    private val menuState: BedMenuState,
    private val tag: String,
    private val menuHeight: Float,
    private val unfoldContent: @Composable (BoxScope.() -> Unit),
    private val offsetState: MutableState<Offset>,
    private val item: @Composable ((Modifier, (() -> Unit)?) -> Unit)
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Float.dp only relabels the number, so 240f becomes 240.dp, and the item lambda draws the
        // item with a bare Modifier and a null callback.
        menuState.show(
            tag, offsetState.value, menuHeight.dp,
            { item(Modifier, null) }, unfoldContent
        )
    }
}
