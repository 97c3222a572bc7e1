/*
 * Draws one selectable repository card for a lazy list. A ReposItem wraps a list of ProfilesRepo,
 * and its invoke operator draws the entry at a given index. The card shows that repo's name and
 * description next to a Switch. Tapping the card or flipping the switch writes the repo's checked
 * flag, and the switch reads that flag again on every composition.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.quamevan.miratra.di.ProfilesRepo
import ru.quamevan.miratra.ui.Switch
import ru.quamevan.miratra.ui.theme

/**
 * Entries are looked up only by position, so callers must pass an index from 0 until items.size,
 * or items[index] throws IndexOutOfBoundsException.
 */
class ReposItem(
    val items: List<ProfilesRepo>
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val repo = items[index]
        // The interaction source is remembered so press state survives recomposition. It is passed
        // to clickable along with the current indication for press feedback.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Tapping the card toggles the repository
        val onClick: () -> Unit = remember(repo) { { repo.checked = !repo.checked } }
        // clip comes before background and clickable, so the fill and the press indication both
        // stay inside the 32dp corners. The outer top padding spaces the cards apart. The inner
        // padding comes after clickable, so the whole card, padding included, takes taps.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(32.dp))
                .background(theme.surface)
                .clickable(interactionSource, LocalIndication.current, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 21.dp),
        ) {
            // With weight(1f), the text column takes all the width the switch leaves, so long text
            // wraps instead of pushing the switch out.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = repo.name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = theme.textColors.primary
                )
                Text(
                    text = repo.description,
                    fontSize = 14.sp,
                    color = theme.textColors.secondary
                )
            }
            val checked = repo.checked
            // Like onClick, this is keyed on repo, so a different repo at this index gets a new
            // lambda. It sets the flag to the switch's value instead of flipping it.
            val onCheckedChange: (Boolean) -> Unit = remember(repo) { { repo.checked = it } }
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange
            )
        }
    }

}
