/*
 * Draws the profile at a given index of the held list by passing it to Profile, as a lazy-list
 * item body.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.quamevan.miratra.slic3r.ConfigObject

internal class IntroScreenProfileItem(
	private val items: List<ConfigObject>
) {
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// The index must lie within the bounds of items.
		val profile = items[index]
		Profile(profile)
	}
}
