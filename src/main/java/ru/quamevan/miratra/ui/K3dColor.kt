/*
 * Exposes the current theme's k3d color to composable callers.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
public fun k3dColor(): Color = theme.k3d
