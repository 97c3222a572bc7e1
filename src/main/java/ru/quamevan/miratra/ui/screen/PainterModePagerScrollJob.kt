/*
 * Animates the pager one page forward from its current page when invoked, so page 2 scrolls to
 * page 3.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

internal class PainterModePagerScrollJob(private val pager: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pager.animateScrollToPage(pager.currentPage + 1)
    }
}
