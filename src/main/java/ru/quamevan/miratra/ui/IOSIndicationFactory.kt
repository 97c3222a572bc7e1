/*
 * Supplies a singleton indication factory that gives each interaction source its own OpacityNode.
 */
package ru.quamevan.miratra.ui

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource

object IOSIndicationFactory : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): OpacityNode =
        OpacityNode(interactionSource)

    /**
     * A constant hash stays consistent with identity equality.
     */
    override fun hashCode(): Int = -1

    override fun equals(other: Any?): Boolean = this === other
}
