/*
 * Shows one engine message as a full-width line of 14 sp text in the theme's secondary text
 * colour, after passing the raw string through slic3rLocalized.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.theme

/**
 * One of the engine's messages in the slicing sheet, in the app's language.
 */
@Composable
fun SliceMessageItem(message: String) {
    // The message is localized again on every recomposition; nothing is cached.
    Text(
        message.slic3rLocalized(),
        Modifier.padding(horizontal = 21.dp, vertical = 2.dp).fillMaxWidth(),
        color = theme.textColors.secondary,
        fontSize = 14.sp
    )
}
