/*
 * Replaces the top navigation entry with Home, so the replaced entry is no longer kept on the
 * stack.
 */
package ru.quamevan.miratra.ui.screen

import com.arkivanov.decompose.router.stack.StackNavigation
import ru.quamevan.miratra.ui.NavigationConfig

private fun replaceIntroWithHome(nav: StackNavigation<NavigationConfig>) {
	nav.navigate(IntroReplaceCurrentTransform(NavigationConfig.Home), IntroReplaceCurrentCallback)
}
