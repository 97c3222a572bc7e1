/*
 * Starts Koin with appModule, then passes the caller's boot tasks plus a fixed task list to
 * AppBoot.run. Its completion block runs the callback and then sets initialized. The fields are
 * Compose state, so UI reading them recomposes on change.
 */
package ru.quamevan.miratra

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.Koin
import org.koin.core.context.startKoin
import ru.quamevan.miratra.boot.AppBoot
import ru.quamevan.miratra.boot.BeamServerDataTask
import ru.quamevan.miratra.boot.BootTask
import ru.quamevan.miratra.boot.ClearCacheTask
import ru.quamevan.miratra.boot.CloudInitTask
import ru.quamevan.miratra.boot.LoadSlic3rConfigTask
import ru.quamevan.miratra.boot.PrintConfigWarmupTask
import ru.quamevan.miratra.boot.SyncTimeTask
import ru.quamevan.miratra.di.appModule

object MiraTra {
    lateinit var koin: Koin

    var initialized by mutableStateOf(false)
    var boostyAvailable by mutableStateOf(true)
    var serverData by mutableStateOf(ServerData())

    /**
     * A replay of one keeps the latest file for a collector that subscribes after it was emitted.
     */
    val fileHandlerFlow = MutableSharedFlow<CloseableFile>(1)

    fun onStart() = onStart(emptyList())

    fun onStart(boot: List<BootTask>) = onStart(boot) {}

    inline fun onStart(boot: List<BootTask>, crossinline callback: () -> Unit = {}) {
        koin = startKoin { modules(appModule) }.koin

        // Caller-supplied tasks come before the fixed tasks in the list given to AppBoot.
        AppBoot.run(
            boot + listOf(
                PrintConfigWarmupTask(),
                LoadSlic3rConfigTask(),
                ClearCacheTask(),
                BeamServerDataTask(),
                SyncTimeTask(),
                CloudInitTask(),
            )
        ) {
            callback()
            // Set only after the callback returns, so anything observing initialized sees true
            // once the callback's work has finished.
            initialized = true
        }
    }
}
