/*
 * Adds a PagerState helper that returns 0 for a negative page or one above pageCount, and
 * otherwise calls getOffsetDistanceInPages.
 */
package ru.quamevan.miratra.utils

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
fun PagerState.getOffsetDistanceInPagesSafe(page: Int): Float {
    return if (page < 0 || page > pageCount) {
        0f
    } else getOffsetDistanceInPages(page)
}
