package ru.quamevan.miratra.ui

/**
 * Width and height classes share one enum, so each value names one axis only.
 */
enum class WindowClass {
    CompactWidth,
    MediumWidth,
    ExpandedWidth,
    LargeWidth,
    ExtraLargeWidth,

    CompactHeight,
    MediumHeight,
    ExpandedHeight,
}
