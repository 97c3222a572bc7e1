/*
 * Removes the last navigation entry, except when one or none remains, keeping the stack as is.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.NavigationConfig

private object IntroScreenPopLastAlt : (List<NavigationConfig>) -> List<NavigationConfig> {
    override fun invoke(stack: List<NavigationConfig>) = stack.takeIf { it.size > 1 }?.dropLast(1) ?: stack
}
