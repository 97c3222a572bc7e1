/*
 * Wraps a key lambda taking (index, profile) as an index-only function over items.
 */
package ru.quamevan.miratra.ui.screen

class ItemKeyFunction(
    private val key: (Int, SettingsProfile) -> Any?,
    private val items: List<SettingsProfile>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index outside items throws instead of yielding a key.
        return key(index, items[index])
    }

}
