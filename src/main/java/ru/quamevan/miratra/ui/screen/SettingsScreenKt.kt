package ru.quamevan.miratra.ui.screen

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import ru.quamevan.miratra.ui.theme
import ru.quamevan.miratra.utils.toPx
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.dropdown_24

// Header row of a settings category in the list: icon, title, expand arrow and a background
// whose height follows the expanded state of the category.
@Composable
private fun LazyItemScope.settingsListItem(category: SettingsCategory, bg: Color, index: Int, lst: LazyListState, arc: Int, totalCount: Int, scope: CoroutineScope) {
    val bg2: Color
    val iconColor: Color = if(category.header.color != null) {
        category.header.color.invoke()
    } else {
        bg
    }
    if(category.header.color != null) {
        // Colored headers get a 15% alpha tint of the icon color as their background.
        bg2 = iconColor.copy(alpha = 0.15f)
    } else {
        bg2 = bg
    }

    // getOrPut stores false for a new index, so later reads and the toggle find an entry.
    val isExpanded = category.expanded.getOrPut(index) { false }

    val itemsInfo = lst.layoutInfo.visibleItemsInfo

    val firstSize = 64.dp.toPx()
    val randomSize = 32.dp.toPx()

    var height = 0f
    var normalHeight = 0f
    // Covers the header row at arc plus, when expanded, the totalCount rows after it (inclusive),
    // e.g. arc 5 and totalCount 3 give rows 5..8. Rows not currently laid out are counted at an
    // estimated 32dp each.
    for(idx in arc..arc + if(isExpanded) totalCount else 0) {
        val item = itemsInfo.firstOrNull { it.index == idx }
        if(item == null) {
            height += randomSize
            continue
        }

        height += item.size.toFloat()
        // normalHeight keeps the size of the first laid-out row in the range, which is the header
        // itself when it is visible.
        if(normalHeight == 0f) normalHeight = item.size.toFloat()
    }

    // Falls back to 64dp when no row in the range is laid out, so the background never targets
    // zero height.
    if(normalHeight == 0f) {
        normalHeight = firstSize
    }

    // When collapsed, the background covers only the header row.
    if(!isExpanded) {
        height = normalHeight
    }

    // Starts an animation only when the computed height differs from the current target; animateTo
    // continues from the current value toward the new one.
    if(category.bgHeight.targetValue != height) {
        val animateHeight = remember<suspend CoroutineScope.() -> Unit>(category, height) {
            {
                category.bgHeight.animateTo(
                    targetValue = height,
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                )
            }
        }
        scope.launch(block = animateHeight)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .drawBehind(remember(bg2, category) {
                { settingsListDrawBehind(bg2, category, this) }
            })
            .clip(RoundedCornerShape(32.dp))
            .let { mod ->
                if(category.items.isNotEmpty()) mod.clickable(
                    onClick = remember(category, index) {
                        {
                            // Expansion is tracked per index, so each list position of the same
                            // category toggles on its own.
                            category.expanded[index] = !category.expanded.getOrPut(index) { false }
                        }
                    }
                ) else if(category.header.onClick != null) {
                    // header.onClick is invoked to obtain the click handler; it is used only when
                    // the category has no items.
                    mod.clickable(onClick = category.header.onClick.invoke())
                } else {
                    mod
                }
            }
            .padding(horizontal = 21.dp, vertical = 16.dp)
            .animateItem(placementSpec = spring(
                dampingRatio = 1f,
                stiffness = 550f,
                visibilityThreshold = IntOffset.VisibilityThreshold
            )),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            category.header.icon(),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(26.dp),
            tint = if(category.header.noIconTint) Color.Unspecified else if(category.header.color != null) {
                iconColor
            } else {
                theme.textColors.secondary
            }
        )

        val title = category.header.title
        // "%d" becomes the 1-based index, e.g. index 2 gives "3".
        val finalTitle = if("%d" in title) {
            title.replace("%d", (index + 1).toString())
        } else {
            title
        }

        Text(
            text = finalTitle,
            modifier = Modifier
                .weight(1f),
            color = if(category.header.color != null) iconColor else theme.textColors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The arrow is shown only for headers without their own click action.
        if(category.header.onClick == null) {
            val arrowRotation = animateFloatAsState(if (category.expanded.getOrPut(index) { false }) 180f else 0f)

            Icon(
                painterResource(Res.drawable.dropdown_24),
                contentDescription = null,
                modifier = Modifier
                    .rotate(arrowRotation.value),
                tint = theme.textColors.secondary
            )
        }
    }
}
