package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.ui.theme

// Tail of the settings screen helpers: a button row for menu entries, small
// accessors that read animated or observed values from state holders, and
// profile deletion helpers.

@Composable
private fun RowScope.MenuListButton(icon: DrawableResource, title: StringResource, color: Color = theme.accent, onClick: () -> Unit) {
	// The RowScope receiver allows weight(1f), which splits the width equally with other weighted
	// siblings.
	Row(
		modifier = Modifier.weight(1f).fillMaxHeight().clickable(onClick = onClick),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {
		// The title text already labels the row, so the icon has no content description.
		Icon(
			painter = painterResource(icon),
			contentDescription = null,
			modifier = Modifier.size(24.dp),
			tint = color
		)
		Spacer(Modifier.width(12.dp))
		Text(stringResource(title), color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
	}
}

/**
 * The state is read where this is called, so that snapshot scope, not this function, observes the
 * change.
 */
private fun settingsListStateFloat1(state: State<Float>): Float = state.value

private fun settingsListStateFloat2(state: State<Float>): Float = state.value

private fun settingsListStateBoolean(state: State<Boolean>): Boolean = state.value

private fun settingsListStateFloat3(state: State<Float>): Float = state.value

private fun settingsListStateFloat4(state: State<Float>): Float = state.value

private fun settingsBottomBarStateFloat(state: State<Float>): Float = state.value

/**
 * Returns the raw dp number, not pixels: 24.dp gives 24f.
 */
private fun settingsProfileContainerDp(state: State<Dp>): Float = state.value.value

private fun deleteProfilesFromList(delegate: SettingsProfileDelegate, list: SnapshotStateList<SettingsProfile>) {
	// Deletion runs before clearing so the delegate receives the full list; clearing first would
	// hand it an empty one. If deleteProfiles throws, the list stays filled.
	delegate.deleteProfiles(list)
	list.clear()
}

/**
 * Same steps as deleteProfilesFromList: delete first, then clear.
 */
private fun deleteProfilesFromListConfirmed(delegate: SettingsProfileDelegate, list: SnapshotStateList<SettingsProfile>) {
	delegate.deleteProfiles(list)
	list.clear()
}
