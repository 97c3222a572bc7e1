/*
 * Maps a list index to the content type of the profile at that position.
 */
package ru.quamevan.miratra.ui.screen

import ru.quamevan.miratra.slic3r.ConfigObject

private class IntroScreenProfileContentType(
	val contentType: (ConfigObject) -> Any?,
	private val items: List<ConfigObject>
) : (Int) -> Any? {
	/**
	 * An index outside the bounds of items throws.
	 */
	override fun invoke(index: Int) = contentType(items[index])
}
