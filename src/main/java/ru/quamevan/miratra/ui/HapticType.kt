/*
 * Names three kinds of haptic feedback as enum constants.
 */
package ru.quamevan.miratra.ui

enum class HapticType {
    Tap,
    LongPress,
    Scroll
}
