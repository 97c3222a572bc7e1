/*
 * Callback that takes the new and old navigation stacks, reads only their sizes and returns Unit.
 */
package ru.quamevan.miratra.ui

class PushNavigationCObserver : Function2<List<NavigationConfig>, List<NavigationConfig>, Unit> {
    override operator fun invoke(newStack: List<NavigationConfig>, oldStack: List<NavigationConfig>) {
        newStack.size
        oldStack.size
    }
}
