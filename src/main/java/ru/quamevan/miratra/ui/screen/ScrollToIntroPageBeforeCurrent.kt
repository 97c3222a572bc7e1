/*
 * Animates the pager to one page before cmpPage with a non-bouncing spring of stiffness 650.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToIntroPageBeforeCurrent(
	pagerState: PagerState,
	cmpPage: State<Int>
) {
	// cmpPage is read when the call starts, so a later change to it does not move the target.
	pagerState.animateScrollToPage(
		cmpPage.value - 1,
		animationSpec = spring(
			Spring.DampingRatioNoBouncy,
			650f
		)
	)
}
