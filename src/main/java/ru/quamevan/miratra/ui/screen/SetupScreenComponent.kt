/*
 * Setup screen component that takes IntroScreenComponent's behaviour whole, with no overrides.
 */
package ru.quamevan.miratra.ui.screen

import com.arkivanov.decompose.ComponentContext

class SetupScreenComponent(ctx: ComponentContext) : IntroScreenComponent(ctx)
