/*
 * Three orientation settings for painting: unlocked, vertical or horizontal.
 */
package ru.quamevan.miratra.ui

enum class PaintOrientationMode {
    Unlocked,
    Vertical,
    Horizontal
}
