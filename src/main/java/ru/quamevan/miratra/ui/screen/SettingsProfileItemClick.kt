/*
 * Handles a click on one profile row. While any profile is marked in selectedProfiles, a click
 * only toggles this row's mark. Otherwise it makes index the delegate's selected profile and
 * springs progress back to 0. When delegate.hasMemoryConfig is true, it first asks for
 * confirmation through an alert dialog.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.buildAlertDialog
import ru.quamevan.miratra.ui.show
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.no
import miratra.composeapp.generated.resources.settingsResetProfileTitle
import miratra.composeapp.generated.resources.settingsResetProfileUnsavedDescription
import miratra.composeapp.generated.resources.yes

class SettingsProfileItemClick(
    private val selectedProfiles: SnapshotStateList<Int>,
    private val index: Int,
    private val delegate: SettingsProfileDelegate<*>,
    private val scope: CoroutineScope,
    private val ctx: Any,
    private val theme: BeamTheme,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val spec: SpringSpec<Float>,
) : () -> Unit {
    override fun invoke() {
        // Used by both the direct path and the confirmed path. The animation is launched rather
        // than awaited, so the selection changes at once while progress keeps animating.
        fun applyProfileConfig() {
            delegate.selectedProfile = index
            scope.launch {
                progress.animateTo(0F, spec)
            }
        }

        // A non-empty list means multi-select mode. With [1, 3], clicking 3 leaves [1] and
        // clicking 2 gives [1, 3, 2]. Once the list is emptied, the next click switches profiles
        // instead.
        if (selectedProfiles.isNotEmpty()) {
            if (selectedProfiles.contains(index)) {
                selectedProfiles.remove(index)
            } else selectedProfiles.add(index)
            return
        }

        // Unsaved changes in memory: confirm before switching profiles
        if (delegate.hasMemoryConfig) {
            // getString suspends, so the dialog is built inside a coroutine.
            scope.launch {
                buildAlertDialog(ctx, theme) {
                    title = getString(Res.string.settingsResetProfileTitle)
                    message = getString(Res.string.settingsResetProfileUnsavedDescription)
                    // Only Yes switches the profile; No leaves the selection and progress as they
                    // are.
                    positiveButton(getString(Res.string.yes)) { applyProfileConfig() }
                    negativeButton(getString(Res.string.no)) { }
                }.show()
            }
        } else {
            applyProfileConfig()
        }
    }
}
