/*
 * Turns a per-item key function into a per-index one by applying `key` to `items[index]`.
 */
package ru.quamevan.miratra.ui.screen

class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
