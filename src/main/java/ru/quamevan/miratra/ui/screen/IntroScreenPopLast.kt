/*
 * Drops the top entry of a navigation stack, but returns a stack with one or no entries unchanged.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.NavigationConfig

private object IntroScreenPopLast : (List<NavigationConfig>) -> List<NavigationConfig> {
    override fun invoke(stack: List<NavigationConfig>) = stack.takeIf { it.size > 1 }?.dropLast(1) ?: stack
}
