@file:JvmName("RootComponentKt")

package ru.quamevan.miratra.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.arkivanov.decompose.router.stack.StackNavigation

/**
 * No default: reading it without a provided value throws IllegalStateException.
 */
val LocalNavigation: ProvidableCompositionLocal<StackNavigation<NavigationConfig>> = compositionLocalOf { throw IllegalStateException("No navigation") }
