/*
 * Maps a list index to the key computed for the profile at that position.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.slic3r.ConfigObject

private class IntroScreenProfileKey(
	private val key: (ConfigObject) -> Any?,
	private val items: List<ConfigObject>
) : (Int) -> Any? {
	override fun invoke(index: Int) = key(items[index])
}
