/*
 * Defines the serializable set of screen destinations and maps each one to the screen component
 * that renders it. Every destination is an argument-free data object, and asComponent builds a new
 * component from the given ComponentContext on each call.
 */
package ru.quamevan.miratra.ui

import com.arkivanov.decompose.ComponentContext
import kotlinx.serialization.Serializable

import ru.quamevan.miratra.ui.screen.AboutScreenComponent
import ru.quamevan.miratra.ui.screen.BoostyScreenComponent
import ru.quamevan.miratra.ui.screen.DummyScreenComponent
import ru.quamevan.miratra.ui.screen.HomeScreenComponent
import ru.quamevan.miratra.ui.screen.IntroScreenComponent
import ru.quamevan.miratra.ui.screen.SetupScreenComponent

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

fun NavigationConfig.asComponent(ctx: ComponentContext): ComposableComponent {
    // This when is exhaustive over the sealed class, so a new destination without a branch here
    // fails to compile.
    return when (this) {
        is NavigationConfig.Dummy -> DummyScreenComponent(ctx)
        is NavigationConfig.Intro -> IntroScreenComponent(ctx)
        is NavigationConfig.Setup -> SetupScreenComponent(ctx)
        is NavigationConfig.About -> AboutScreenComponent(ctx)
        is NavigationConfig.Boosty -> BoostyScreenComponent(ctx)
        is NavigationConfig.Home -> HomeScreenComponent(ctx)
    }
}
