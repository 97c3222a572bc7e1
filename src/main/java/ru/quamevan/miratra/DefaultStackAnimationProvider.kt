/*
 * Supplies the navigation stack animation, where each transition runs on a critically damped
 * spring that settles without overshoot and passes its progress factor to the child through
 * Modifier.transitionFactor.
 */
package ru.quamevan.miratra

import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimationProvider
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimator

internal object DefaultStackAnimationProvider : StackAnimationProvider {
    override fun <C : Any, T : Any> provide(): StackAnimation<C, T> {
        return stackAnimation(
            animator = stackAnimator(
                animationSpec = spring(
                    dampingRatio = 1f,
                    stiffness = 650f
                )
            ) { factor, _, content ->
                content(Modifier.transitionFactor(factor))
            }
        )
    }
}
