/*
 * Sorts the window into width and height buckets and combines them into a guess about whether the
 * device is a tablet. Each classifier adds the safe-drawing insets back onto the incoming maximum
 * constraint, converts the sum with toDp, and compares it against fixed dp thresholds.
 * isLikelyTablet calls both classifiers.
 */
package ru.quamevan.miratra.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import ru.quamevan.miratra.utils.toDp

/**
 * One enum covers both axes: widthWindowClass returns only the *Width values and heightWindowClass
 * only the *Height values.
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

@Composable
fun widthWindowClass(constraints: Constraints): WindowClass {
    val density = LocalDensity.current
    val direction = LocalLayoutDirection.current
    // Lower bounds are inclusive, so a width of exactly 840 dp gives ExpandedWidth.
    val width = (constraints.maxWidth + WindowInsets.safeDrawing.getLeft(density, direction) + WindowInsets.safeDrawing.getRight(density, direction)).toDp()

    return when {
        width < 600.dp -> WindowClass.CompactWidth
        width >= 600.dp && width < 840.dp -> WindowClass.MediumWidth
        width >= 840.dp && width < 1200.dp -> WindowClass.ExpandedWidth
        width >= 1200.dp && width < 1600.dp -> WindowClass.LargeWidth
        width >= 1600.dp -> WindowClass.ExtraLargeWidth
        else -> WindowClass.MediumWidth
    }
}

@Composable
fun heightWindowClass(constraints: Constraints): WindowClass {
    val density = LocalDensity.current
    // Unlike the left and right insets, the top and bottom insets take no layout direction.
    val height = (constraints.maxHeight + WindowInsets.safeDrawing.getTop(density) + WindowInsets.safeDrawing.getBottom(density)).toDp()
    return when {
        height < 480.dp -> WindowClass.CompactHeight
        height >= 480.dp && height < 900.dp -> WindowClass.MediumHeight
        height >= 900.dp -> WindowClass.ExpandedHeight
        else -> WindowClass.MediumHeight
    }
}

@Composable
fun isLikelyTablet(constraints: Constraints): Boolean {
    val widthSizeClass = widthWindowClass(constraints)
    val heightSizeClass = heightWindowClass(constraints)
    // && binds tighter than ||, so ExtraLargeWidth counts as a tablet at any height: 1700×400 dp
    // passes, while 1000×400 dp fails on CompactHeight.
    return (widthSizeClass == WindowClass.MediumWidth || widthSizeClass == WindowClass.ExpandedWidth || widthSizeClass == WindowClass.LargeWidth) && (heightSizeClass == WindowClass.MediumHeight || heightSizeClass == WindowClass.ExpandedHeight) ||
            widthSizeClass == WindowClass.ExtraLargeWidth
}
