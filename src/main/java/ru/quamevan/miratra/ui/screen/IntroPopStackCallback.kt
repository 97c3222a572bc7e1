/*
 * Completion callback for popping the intro stack, which ignores both stacks.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.NavigationConfig

internal val IntroPopStackCallback: (
	newStack: List<NavigationConfig>,
	oldStack: List<NavigationConfig>
) -> Unit = { newStack, oldStack -> }
