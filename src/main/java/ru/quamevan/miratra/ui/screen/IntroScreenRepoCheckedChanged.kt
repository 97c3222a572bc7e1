/*
 * Writes each new checked value straight into the profiles repository's checked property.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.di.ProfilesRepo

private class IntroScreenRepoCheckedChanged(val repo: ProfilesRepo) : (Boolean) -> Unit {
    override fun invoke(newChecked: Boolean) {
        repo.checked = newChecked
    }

}
