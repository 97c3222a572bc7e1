/*
 * Entry activity: it holds startup until MiraTra reports it is initialized, builds the root
 * component, shows the Compose UI and forwards file URIs to MiraTra.fileHandlerFlow. Files arrive
 * from the launching intent in onCreate and from later intents in onNewIntent. Each is wrapped in
 * AndroidCloseableFile and emitted from a lifecycle-scoped coroutine.
 */
package ru.quamevan.miratra

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.arkivanov.decompose.defaultComponentContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.quamevan.miratra.ui.RootComponent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Block until the application has finished its initialization
        runBlocking {
            // Polls every 50 ms on the main thread, so startup stalls until MiraTra.initialized
            // turns true.
            while (!MiraTra.initialized) {
                delay(50)
            }
        }

        // Built only after the wait above, once MiraTra.initialized is true.
        val component = RootComponent(defaultComponentContext())

        setContent {
            MainContent(component)
        }

        val currentIntent = intent
        if (currentIntent != null) {
            if (currentIntent.action == Intent.ACTION_VIEW) {
                val data = currentIntent.data
                lifecycleScope.launch {
                    MiraTra.fileHandlerFlow.emit(AndroidCloseableFile(data!!))
                }
                // Clearing the intent leaves no VIEW action for later reads of intent in this
                // instance.
                intent = null
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        // Unlike onCreate, the action is not checked, so any new intent that carries a URI is
        // forwarded.
        if (data != null) {
            lifecycleScope.launch {
                MiraTra.fileHandlerFlow.emit(AndroidCloseableFile(data))
            }
            this.intent = null
        }
    }
}
