package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.NavigationConfig

/**
 * Argument order is the new stack first, then the previous one.
 */
private object IntroScreenStackObserverAlt : (List<NavigationConfig>, List<NavigationConfig>) -> Unit {
    override fun invoke(newStack: List<NavigationConfig>, oldStack: List<NavigationConfig>) {
        // Only reads both sizes; the stack change has no other effect here
        newStack.size
        oldStack.size
    }
}
