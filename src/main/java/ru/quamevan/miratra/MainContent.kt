/*
 * Sets up the root UI. MainContent wraps everything in a Material theme and provides the stack
 * animation, bed state, theme and, where the platform needs it, iOS-style indication, then hands
 * off to Navigation. Navigation swaps a placeholder screen for intro or home, then renders the
 * active child of the root stack. transitionFactor offsets and dims content by a given factor.
 */
package ru.quamevan.miratra

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.LocalStackAnimationProvider
import com.arkivanov.decompose.router.stack.replaceAll
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.ui.ComposableComponent
import ru.quamevan.miratra.ui.IOSIndicationFactory
import ru.quamevan.miratra.ui.LocalBedState
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.LocalNavigation
import ru.quamevan.miratra.ui.LocalTheme
import ru.quamevan.miratra.ui.NavigationConfig
import ru.quamevan.miratra.ui.RootComponent
import ru.quamevan.miratra.ui.createTypography
import ru.quamevan.miratra.ui.resolveTheme
import ru.quamevan.miratra.ui.screen.DummyScreenComponent
import ru.quamevan.miratra.ui.theme

// Slides the content horizontally; negative factors move it less and dim it
fun Modifier.transitionFactor(factor: Float) = this
    .graphicsLayer {
        // Negative factors move only 0.325 of the width; for example, -1 on a 400 px wide layer
        // gives -130 px, while +1 gives +400 px.
        translationX = if (factor < 0) {
            size.width * factor * 0.325f
        } else {
            size.width * factor
        }
    }
    .drawWithContent {
        drawContent()

        // Draws the shade after the content so it covers it; at -1 the black overlay has alpha
        // 0.25, and at 0 or above nothing is drawn.
        if (factor < 0) {
            drawRect(Color(0f, 0f, 0f, -factor * 0.25f))
        }
    }

@Composable
fun MainContent(root: RootComponent) {
    MaterialTheme(typography = createTypography()) {
        // Reuses the BedState held in staticBedState and creates and stores one only when that is
        // null, so later compositions share one instance.
        val bedState = staticBedState ?: BedState().also { staticBedState = it }

        CompositionLocalProvider(
            LocalStackAnimationProvider provides DefaultStackAnimationProvider,
            LocalBedState provides bedState,
            LocalTheme provides resolveTheme()
        ) {
            if (Platform.needIOSIndication) {
                CompositionLocalProvider(LocalIndication provides IOSIndicationFactory) {
                    Navigation(root)
                }
            } else {
                Navigation(root)
            }
        }
    }
}

@Composable
private fun Navigation(component: RootComponent) {
    // Replace the placeholder screen with intro or home, depending on whether a config exists
    if (component.childStack.value.active.instance is DummyScreenComponent) {
        val config = MiraTra.koin.get<Slic3rConfigRepo>().config

        if (config == null) {
            component.navigation.replaceAll(NavigationConfig.Intro)
        } else {
            component.navigation.replaceAll(NavigationConfig.Home)
        }
    }

    Children(
        component.childStack,
        modifier = Modifier.fillMaxSize().background(theme.windowBackground)
    ) {
        CompositionLocalProvider(LocalNavigation provides component.navigation) {
            (it.instance as ComposableComponent).Content(Modifier.fillMaxSize())
        }
    }
}
