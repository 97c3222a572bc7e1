package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.ui.NavigationConfig

/**
 * Takes the new stack as the first argument and the old one as the second.
 */
private object IntroScreenStackObserver : (List<NavigationConfig>, List<NavigationConfig>) -> Unit {
    override fun invoke(newStack: List<NavigationConfig>, oldStack: List<NavigationConfig>) {
        // Only reads both sizes; the stack change has no other effect here
        newStack.size
        oldStack.size
    }
}
