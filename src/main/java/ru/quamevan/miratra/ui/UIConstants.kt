/*
 * Shared width limit, in dp, for wide layouts on tablets.
 */
package ru.quamevan.miratra.ui

import androidx.compose.ui.unit.dp

val tabletMaxWideWidth = 500.dp
