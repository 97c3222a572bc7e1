/*
 * Pops the top entry, but returns a stack of one or zero entries unchanged.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.NavigationConfig

internal val IntroPopStackTransform:
	(List<NavigationConfig>) -> List<NavigationConfig> = { stack ->
	if (stack.size > 1) {
		stack.dropLast(1)
	} else stack
}
