/*
 * Enumerates ad banner values, of which SliceMenu is the only one.
 */
package ru.quamevan.miratra.ui

enum class AdBanner {
    SliceMenu
}
