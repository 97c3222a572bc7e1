/*
 * Holds the home screen's selected tab indices and settings lists, and runs slicing for the bed on
 * request. The settings lists are built at construction from the config in the injected
 * repository. The two indices are restored from the state keeper and then registered for saving.
 * slice either reuses the bed's existing G-code or runs the slicer, switching to the Main
 * dispatcher only to show the failure dialog.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.serializer

import org.jetbrains.compose.resources.getString

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.slic3r.Slic3rRuntimeError
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.ComposableComponent
import ru.quamevan.miratra.ui.buildAlertDialog
import ru.quamevan.miratra.ui.buildAppSettings
import ru.quamevan.miratra.ui.buildPrintSettings
import ru.quamevan.miratra.ui.buildPrinterSettings
import ru.quamevan.miratra.ui.show

import miratra.composeapp.generated.resources.OK
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuSliceFailed

class HomeScreenComponent(ctx: ComponentContext) : ComponentContext by ctx, ComposableComponent {
    val selectedTopItem = MutableValue(0)
    val selectedBottomItem = MutableValue(0)

    val repo = MiraTra.koin.get<Slic3rConfigRepo>()
    /**
     * repo.config must already be set when this component is constructed; a null config throws
     * here, so the component is not created.
     */
    private val cfg: Slic3rConfigWrapper = repo.config!!
    var appSettingsState = buildAppSettings()
    /**
     * Print and printer lists start from the selections in cfg. Filament lists start empty in a
     * snapshot map keyed by Int, so Compose observes entries added later.
     */
    val printSettingsState = buildPrintSettings().applySelected(cfg)
    val filamentSettingsState: SnapshotStateMap<Int, SettingsListState> = mutableStateMapOf()
    val printerSettingsState = buildPrinterSettings().applySelected(cfg)

    init {
        // consume returns null when nothing was saved, for example on first launch, so both
        // indices fall back to 0.
        selectedTopItem.value = stateKeeper.consume("selectedTopItem", Int.serializer()) ?: 0
        selectedBottomItem.value = stateKeeper.consume("selectedBottomItem", Int.serializer()) ?: 0

        // The lambdas read the current value when state is saved, so later selection changes are
        // kept too.
        stateKeeper.register("selectedTopItem", Int.serializer()) { selectedTopItem.value }
        stateKeeper.register("selectedBottomItem", Int.serializer()) { selectedBottomItem.value }
    }

    // Opens the viewer right away if a G-code result already exists; otherwise slices first
    // and shows an error dialog on failure.
    suspend fun slice(ctx: Any, theme: BeamTheme, state: BedState) {
        if (state.gcodeResult != null) {
            state.viewerEnabled = true
            return
        }

        try {
            state.slice()
            state.viewerEnabled = true
        } catch (e: Slic3rRuntimeError) {
            e.printStackTrace()
            // On failure the bottom selection resets to 0 and the viewer stays disabled.
            selectedBottomItem.value = 0
            // The dialog is built and shown on the Main dispatcher because slice may be called
            // from another dispatcher.
            withContext(Dispatchers.Main) {
                buildAlertDialog(ctx, theme) {
                    title = getString(Res.string.menuSliceFailed)
                    // A null exception message leaves the dialog message null.
                    message = e.message?.slic3rLocalized()
                    positiveButton(getString(Res.string.OK)) {}
                }.show()
            }
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        HomeScreen(this)
    }
}
