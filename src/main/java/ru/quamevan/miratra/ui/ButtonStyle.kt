package ru.quamevan.miratra.ui

/**
 * How a dialog button is drawn: filled with the accent, or accent text without a background.
 */
enum class ButtonStyle {
    Accent,
    BorderlessAccent
}
