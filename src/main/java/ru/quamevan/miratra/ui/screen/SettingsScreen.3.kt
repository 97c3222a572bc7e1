package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import ru.quamevan.miratra.ui.theme
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.dropdown_24

@Composable
private fun SettingsProfileHeaderRow(
	profile: SettingsProfile,
	index: Int,
	showIndex: Boolean,
	modifier: Modifier = Modifier,
	onClick: (() -> Unit)? = null
) {
	Row(
		modifier = modifier
			.clip(RoundedCornerShape(16.dp))
			.background(theme.surface)
			.let {
				// The click modifier is added only when onClick is given. It comes after clip so
				// the ripple follows the rounded corners, and before padding so the padded area is
				// clickable too.
				if (onClick != null) {
					it.clickable(onClick = onClick)
				} else it
			}
			.padding(horizontal = 12.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		Box(
			modifier = Modifier
				.size(20.dp)
				.background(profile.color, CircleShape),
			contentAlignment = Alignment.Center
		) {
			if (showIndex) {
				// Shown 1-based. Text is black on colours with luminance above 0.7 and white
				// otherwise, so the number stays readable on the profile colour.
				Text(text = (index + 1).toString(), color = if (profile.color.luminance() > 0.7f) Color.Black else Color.White, fontSize = 13.sp)
			}
		}

		Spacer(Modifier.width(8.dp))

		// Weight 1 takes the leftover width, which keeps the dropdown icon at the end and makes
		// long titles ellipsize on one line.
		Text(
			text = profile.title,
			modifier = Modifier.weight(1f),
			color = theme.textColors.primary,
			fontSize = 15.sp,
			fontWeight = FontWeight.Medium,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)
		Icon(painter = painterResource(Res.drawable.dropdown_24), contentDescription = null, tint = theme.textColors.secondary)
	}
}

@Composable
fun <T : SettingsProfile> SettingsProfileContainer(
	delegate: SettingsProfileDelegate<T>,
	modifier: Modifier = Modifier,
	content: @Composable () -> Unit
) {
	// Remembered so the same lambda instances reach the overload on every recomposition. With one
	// delegate, no index ever reports several selected, and each index maps to itself.
	val isSeveralSelected = remember { { _: Int -> false } }
	val indexOfSelected = remember { { index: Int -> index } }

	SettingsProfileContainer(
		listOf(delegate),
		isSeveralSelected,
		indexOfSelected,
		singleLine = true,
		modifier = modifier
	) { content() }
}
