/*
 * Pops one intro entry through StackNavigation, using the pop transform and its empty completion
 * callback.
 */
package ru.quamevan.miratra.ui.screen

import com.arkivanov.decompose.router.stack.StackNavigation
import ru.quamevan.miratra.ui.NavigationConfig

private fun popIntroStack(
	nav: StackNavigation<NavigationConfig>
) {
	nav.navigate(IntroPopStackTransform, IntroPopStackCallback)
}
