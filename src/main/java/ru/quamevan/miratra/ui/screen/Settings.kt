package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.painterResource
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settings_outline_28

/**
 * The gear drawn before the titles of the settings tabs.
 */
val Settings: Painter
    @Composable get() = painterResource(Res.drawable.settings_outline_28)
