/*
 * Stores true in the casserole preview preference only when the index is 0.
 */
package ru.quamevan.miratra.ui

import ru.quamevan.miratra.di.prefs

fun setCasserolePreview(newCasserole: Int) {
    prefs.casserolePreview = newCasserole == 0
}
