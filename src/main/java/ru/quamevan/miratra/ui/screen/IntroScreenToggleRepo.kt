/*
 * Flips the profiles repository's checked flag on each call by reading and then writing it.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.di.ProfilesRepo

private class IntroScreenToggleRepo(private val repo: ProfilesRepo) : () -> Unit {
    override fun invoke() {
        repo.checked = !repo.checked
    }
}
