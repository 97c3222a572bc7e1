package ru.quamevan.miratra.ui.screen

// Every item shares the same (null) content type.
class NullContentTypeFunction(private val items: List<SettingsProfile>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index outside items, as in ItemKeyFunction.
        items[index]
        return null
    }

}
