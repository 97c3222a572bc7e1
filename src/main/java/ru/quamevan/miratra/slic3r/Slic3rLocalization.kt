package ru.quamevan.miratra.slic3r

/**
 * Translates the engine's own texts (option labels, tooltips, messages) through a catalog of the
 * app's language; a text with no entry is shown as it is, so English needs no catalog.
 */
class Slic3rLocalization(private val catalog: Map<String, String> = emptyMap()) {
    fun translate(text: String): String = catalog[text] ?: text

    companion object {
        val instance by lazy { Slic3rLocalization() }
    }
}

fun slic3rLocalized(text: String): String = Slic3rLocalization.instance.translate(text)

@JvmName("slic3rLocalizedReceiver")
fun String.slic3rLocalized(): String = slic3rLocalized(this)

val String.slic3rLocalized: String
    get() = slic3rLocalized(this)
