/*
 * Draws a 38dp icon button that springs larger and sharpens its corners when hovered, and more so
 * when pressed. One interaction source feeds the click handling and the pressed and hovered flags,
 * which drive the scale and corner-radius animations.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun BouncyButton(color: Color, icon: DrawableResource, iconColor: Color, modifier: Modifier, onClick: () -> Unit) {
    // Remembered so recomposition keeps the same source and its press and hover state.
    val source = remember { MutableInteractionSource() }

    val pressed by source.collectIsPressedAsState()
    val hovered by source.collectIsHoveredAsState()

    // Pressed is tested before hovered, so a hovered button being pressed uses 12dp. Damping 0.5
    // is underdamped, so the value overshoots before settling.
    val cornerRadius by animateDpAsState(
        if (pressed) 12.dp
        else if (hovered) 15.5.dp
        else 19.dp,
        animationSpec = spring(0.5f, 600f)
    )

    // At 1.15 the 38dp box draws about 43.7dp wide.
    val scale by animateFloatAsState(
        if (pressed) 1.15f
        else if (hovered) 1.075f
        else 1f,
        animationSpec = spring(0.5f, 600f)
    )

    // Scale changes only drawing, not layout, so neighbours keep their place. Padding comes after
    // clickable, so the whole 38dp area takes clicks while the icon fills the inner 26dp.
    Box(
        modifier = modifier.size(38.dp)
            .scale(scale)
            .clip(RoundedCornerShape(cornerRadius))
            .background(color)
            .clickable(interactionSource = source, onClick = onClick)
            .padding(6.dp)
    ) {
        Icon(painterResource(icon), null, modifier = Modifier.fillMaxSize(), tint = iconColor)
    }
}
