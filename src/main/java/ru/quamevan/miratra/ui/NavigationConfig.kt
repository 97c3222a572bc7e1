package ru.quamevan.miratra.ui

import kotlinx.serialization.Serializable

/**
 * Each subclass needs its own annotation, because sealed serialization covers only annotated
 * subclasses.
 */
@Serializable
sealed class NavigationConfig {
    @Serializable
    data object Dummy : NavigationConfig()

    @Serializable
    data object Intro : NavigationConfig()

    @Serializable
    data object Setup : NavigationConfig()

    @Serializable
    data object About : NavigationConfig()

    @Serializable
    data object Boosty : NavigationConfig()

    @Serializable
    data object Home : NavigationConfig()
}
