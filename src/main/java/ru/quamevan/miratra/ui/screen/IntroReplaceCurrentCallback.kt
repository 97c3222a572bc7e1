/*
 * Completion callback for replacing the top entry; it ignores both stacks.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.NavigationConfig

internal val IntroReplaceCurrentCallback: (
	newStack: List<NavigationConfig>,
	oldStack: List<NavigationConfig>
) -> Unit = { _, _ ->
	//no-op
}
