/*
 * Draws one row of a lazy settings-profile list: a coloured dot, the profile title and a selection
 * icon that animates in and out. A long press goes to SettingsProfileSelectToggle and a tap goes
 * to SettingsProfileItemClick, and both are handed the same selectedProfiles list and row index.
 * The tap handler also gets the delegate, coroutine scope, progress animatable and spring spec.
 * Every row reads the same shared selectedProfiles, so once any index is in it, all rows switch to
 * the selection-icon state together.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import ru.quamevan.miratra.ui.platformContext
import ru.quamevan.miratra.ui.theme

/**
 * selected is not used in the row itself and is only passed on to SettingsProfileSelectionIcon.
 */
class SettingsProfileItemContent(
    private val items: List<SettingsProfile>,
    private val delegate: SettingsProfileDelegate<*>,
    private val coroutineScope: CoroutineScope,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val selectedProfiles: SnapshotStateList<Int>,
    private val spec: SpringSpec<Float>,
    private val selected: Int,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Running in the item scope is what makes animateItem available on the row's modifier.
        with(scope) {
            val item = items[index]
            // Read here during composition because the click handler built below is not composable
            // and cannot fetch it itself.
            val platformContext = platformContext()

            Row(
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .animateItem()
                    .combinedClickable(
                        onLongClick = SettingsProfileSelectToggle(selectedProfiles, index),
                        onClick = SettingsProfileItemClick(selectedProfiles, index, delegate, coroutineScope, platformContext, theme, progress, spec)
                    )
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(20.dp)
                        .background(item.color, CircleShape)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    color = theme.textColors.primary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Reading the snapshot list here makes the row recompose whenever the selection
                // changes, for example from empty to one entry.
                val showSelectionMenu = selectedProfiles.isNotEmpty()
                AnimatedContent(showSelectionMenu) {
                    // it is the target boolean, so the icon is built for the state being animated
                    // into and run in the AnimatedContent scope.
                    SettingsProfileSelectionIcon(selectedProfiles, index, selected)(this, it)
                }
            }
        }
    }

}
