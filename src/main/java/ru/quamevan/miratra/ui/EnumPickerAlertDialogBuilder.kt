package ru.quamevan.miratra.ui

class EnumPickerAlertDialogBuilder(val ctx: Any?, val theme: BeamTheme) {
    var title: String = ""
    var items: List<String> = emptyList()

    /**
     * Index of the checked item; -1 shows a plain list with nothing checked.
     */
    var selected: Int = -1
    var callback: (Int) -> Unit = {}

    /**
     * The callback gets the index of the picked item.
     */
    fun items(items: List<String>, selected: Int, callback: (Int) -> Unit) {
        this.items = items
        this.selected = selected
        this.callback = callback
    }
}
