/*
 * Stack transform that appends its configuration unless that configuration is already on top.
 */
package ru.quamevan.miratra.ui

class PushNavigationC(private val configuration: NavigationConfig) :
    Function1<List<NavigationConfig>, List<NavigationConfig>> {
    override operator fun invoke(stack: List<NavigationConfig>): List<NavigationConfig> {
        // The top is checked with ==, so an equal but different instance also counts as a
        // duplicate; an empty stack throws.
        if (stack.last() == configuration) return stack
        return stack + configuration
    }
}
