/*
 * Draws two kinds of full-width, tappable Compose buttons: a filled button with an optional
 * shadow, and a borderless text button. The plain-string borderless overload wraps its text and
 * delegates to the annotated overload, so both render the same way. Each button applies caller
 * padding, then fills the width at a fixed height, then clips to a rounded shape before
 * `clickable`, so the touch ripple follows the rounded corners.
 */
package ru.quamevan.miratra.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.quamevan.miratra.Platform

/**
 * Corner radius is 32dp when `Platform.needIOSIndication` is set, else 16dp; the shadow and the
 * clip share that radius so their outlines match.
 */
@Composable
fun Button(
    text: String,
    color: Color = theme.accent,
    textColor: Color = theme.textColors.onAccent,
    shadow: Boolean = false,
    bottomPadding: Dp = 16.dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = bottomPadding).fillMaxWidth().height(52.dp).run {
            // `run` keeps the modifier chain unbroken: when `shadow` is false it returns the
            // receiver unchanged.
            if (shadow) {
                // The shadow is added before `clip`, so the clip does not cut it away.
                dropShadow(
                    RoundedCornerShape(if (Platform.needIOSIndication) 32.dp else 16.dp),
                    Shadow(5.dp, theme.textColors.onAccent, 5.dp, DpOffset(0.dp, 1.dp), 0.21f)
                )
            } else this
        }.clip(RoundedCornerShape(if (Platform.needIOSIndication) 32.dp else 16.dp)).background(color).clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun BorderlessButton(
    text: String,
    color: Color = theme.accent,
    bottomPadding: Dp = 6.dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The string is wrapped with no styling and an empty `inlineContent` map, so no inline content
    // appears.
    BorderlessButton(AnnotatedString.Builder().apply {
        append(text)
    }.toAnnotatedString(), mapOf(), color, bottomPadding, modifier, onClick)
}

/**
 * Unlike `Button`, this has no background, is 48dp tall, and uses 16dp corners on every platform.
 */
@Composable
fun BorderlessButton(
    text: AnnotatedString,
    inlineContent: Map<String, InlineTextContent>,
    color: Color = theme.accent,
    bottomPadding: Dp = 6.dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding)
            .fillMaxWidth().height(48.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // Entries in `inlineContent` only appear where `text` holds placeholders with matching
        // ids.
        Text(
            text,
            modifier = Modifier.align(Alignment.Center),
            color = color,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            inlineContent = inlineContent
        )
    }
}
