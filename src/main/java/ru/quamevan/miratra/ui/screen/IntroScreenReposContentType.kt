/*
 * Maps a list index to the content type of that item.
 */
package ru.quamevan.miratra.ui.screen

private class IntroScreenReposContentType(
	val contentType: (Any?) -> Any?,
	private val items: List<Any?>
) : (Int) -> Any? {
	override fun invoke(index: Int) = contentType(items[index])
}
