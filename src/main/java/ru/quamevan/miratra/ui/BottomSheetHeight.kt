package ru.quamevan.miratra.ui

/**
 * Height of bottom sheet
 */
enum class BottomSheetHeight {
    /**
     * Declaration order sets ordinals, so reordering changes any ordinal-based comparison.
     */
    Medium,
    Expandable,
    Large
}
