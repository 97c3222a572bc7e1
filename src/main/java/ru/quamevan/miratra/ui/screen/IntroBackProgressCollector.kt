/*
 * Drives the pager from back-gesture progress so the page follows the finger toward the previous
 * one. The position is always cmpPage minus progress: 0.3 gives page cmpPage with offset -0.3, and
 * 0.7 gives cmpPage-1 with offset 0.3.
 */
package ru.quamevan.miratra.ui.screen

import androidx.activity.BackEventCompat
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalFoundationApi::class)
internal class IntroBackProgressCollector(
	private val pagerState: PagerState,
	private val cmpPage: State<Int>,
	private val scrollingBack: MutableState<Boolean>
): FlowCollector<BackEventCompat> {
	override suspend fun emit(value: BackEventCompat) {
		// Switching pages at 0.5 keeps the offset fraction within ±0.5.
		if (value.progress < 0.5f) {
			pagerState.scrollToPage(
				cmpPage.value,
				-value.progress
			)
		} else {
			pagerState.scrollToPage(
				cmpPage.value - 1,
				1f - value.progress
			)
		}

		// Any nonzero progress marks a back scroll; only exactly 0 clears it.
		scrollingBack.value = value.progress != 0f
	}
}
