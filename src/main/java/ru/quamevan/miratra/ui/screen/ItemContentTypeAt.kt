/*
 * Turns a per-item content-type function into a per-index one by looking up `items[index]`.
 */
package ru.quamevan.miratra.ui.screen

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
