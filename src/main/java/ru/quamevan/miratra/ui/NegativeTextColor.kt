/*
 * Returns the current theme's negative text color for composable callers.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
public fun negativeTextColor(): Color = theme.textColors.negative
