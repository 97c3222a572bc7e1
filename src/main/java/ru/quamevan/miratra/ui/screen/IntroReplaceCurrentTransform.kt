/*
 * Replaces the top entry with the given configuration; an empty stack becomes a stack of just that
 * configuration.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.NavigationConfig

internal class IntroReplaceCurrentTransform(
	private val configuration: NavigationConfig
): (List<NavigationConfig>) -> List<NavigationConfig> {
	override fun invoke(stack: List<NavigationConfig>): List<NavigationConfig> =
		stack.dropLast(1) + configuration
}
