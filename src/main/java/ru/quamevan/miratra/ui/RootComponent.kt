/*
 * Builds the root navigation as a stack of NavigationConfig entries that starts at Dummy, and each
 * config's asComponent builds its child. webNavigation binds the same stack to browser history.
 * LocalNavigation hands the StackNavigation to composables, and reading it throws unless a value
 * was provided first.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.childStackWebNavigation
import com.arkivanov.decompose.router.webhistory.WebNavigation
import com.arkivanov.decompose.router.webhistory.WebNavigationOwner
import com.arkivanov.essenty.backhandler.BackHandlerOwner

class RootComponent(
    ctx: ComponentContext
) : ComponentContext by ctx, BackHandlerOwner, WebNavigationOwner {
    val navigation = StackNavigation<NavigationConfig>()
    /**
     * The serializer lets the stack be saved and restored, and handleBackButton pops it on back.
     */
    val childStack = childStack(
        source = navigation,
        serializer = NavigationConfig.serializer(),
        initialConfiguration = NavigationConfig.Dummy,
        handleBackButton = true,
        childFactory = ::createChild
    )

    override val webNavigation: WebNavigation<*> = childStackWebNavigation(
        navigation,
        childStack,
        NavigationConfig.serializer(),
    )

    private fun createChild(config: NavigationConfig, ctx: ComponentContext): ComposableComponent {
        return config.asComponent(ctx)
    }
}

val LocalNavigation: ProvidableCompositionLocal<StackNavigation<NavigationConfig>> = compositionLocalOf { throw IllegalStateException("No navigation") }
