package ru.quamevan.miratra.ui

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.quamevan.miratra.AppTest
import java.time.Duration

/**
 * An activity to show the shared UI parts in, after the app's boot.
 */
abstract class UiTest : AppTest() {
    fun activity(): ComponentActivity {
        awaitBoot()
        return Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    /**
     * Runs the main looper's clock forward in frames until the condition holds. State writes are
     * announced here too: Compose's own announcer is left stalled by an earlier test's looper.
     */
    fun frames(condition: () -> Boolean) = awaitUntil {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        condition()
    }

    /**
     * Windows (the app's activity, sheets) compose under a Recomposer on this test's Choreographer;
     * the one Compose keeps per thread is left stalled by an earlier test. compose() hands its own.
     */
    @OptIn(InternalComposeUiApi::class)
    @Before
    fun recomposerOnThisChoreographer() = WindowRecomposerPolicy.setFactory { recomposer() }

    private fun recomposer(): Recomposer {
        val context = Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance())
        return Recomposer(context).also { CoroutineScope(context).launch { it.runRecomposeAndApplyChanges() } }
    }

    fun ComponentActivity.compose(content: @Composable () -> Unit) = setContent(recomposer(), content)

    fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    fun AlertDialog.click(button: Int) {
        getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.find(test: (View) -> Boolean): View? = takeIf(test)
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }

    fun View.editText() = find { it is EditText } as EditText

    /**
     * The texts the activity's composition shows now.
     */
    fun ComponentActivity.texts(): List<String> =
        (window.decorView.find { it is ViewRootForTest } as ViewRootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }

    companion object {
        const val YES = BUTTON_POSITIVE
        const val NO = BUTTON_NEGATIVE
    }
}
