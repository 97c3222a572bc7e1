/*
 * Holds fixed composable pieces for lists and dialogs: a centred hint text item, a header item, a
 * Profile item, an external-link icon and two alert dialog bodies. The dialog lambdas run with an
 * AlertDialogBuilder receiver and set title, message and positiveButton in that order, all
 * with text taken from string resources. Each val is built once, so the same lambda instance is
 * reused on every use.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ru.quamevan.miratra.ui.AlertDialogBuilder
import ru.quamevan.miratra.ui.theme
import miratra.composeapp.generated.resources.OK
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.external_link_outline_24
import miratra.composeapp.generated.resources.introCustomProfileHeader
import miratra.composeapp.generated.resources.introNoProfiles
import miratra.composeapp.generated.resources.introNoProfilesDescription
import miratra.composeapp.generated.resources.introNoRepos
import miratra.composeapp.generated.resources.introNoReposDescription
import miratra.composeapp.generated.resources.introSelectRepos

internal object ComposableSingletonsIntroScreenKt {
    /**
     * padding comes before fillMaxWidth, so the 12 dp gap lies inside the full-width bounds on
     * every side, and the text is centred within what remains.
     */
    val selectReposHint: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(Res.string.introSelectRepos),
            modifier = Modifier.padding(12.dp).fillMaxWidth(),
            color = theme.textColors.secondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Sets the introNoRepos title and description. The OK button gets an empty click block, so it
     * does no work of its own.
     */
    val noReposDialogContent: @Composable AlertDialogBuilder.() -> Unit = {
        title = stringResource(Res.string.introNoRepos)
        message = stringResource(Res.string.introNoReposDescription)
        positiveButton(stringResource(Res.string.OK)) {}
    }

    val customProfileHeader: @Composable LazyItemScope.() -> Unit = {
        IntroBigHeader(stringResource(Res.string.introCustomProfileHeader))
    }

    val customProfileItem: @Composable LazyItemScope.() -> Unit = {
        Profile()
    }

    /**
     * Same pattern as the repositories dialog, using the introNoProfiles title and description
     * strings, and again an OK button with an empty action.
     */
    val noProfilesDialogContent: @Composable AlertDialogBuilder.() -> Unit = {
        title = stringResource(Res.string.introNoProfiles)
        message = stringResource(Res.string.introNoProfilesDescription)
        positiveButton(stringResource(Res.string.OK)) {}
    }

    /**
     * Tinted with the theme's onAccent colour, so it is drawn to contrast with an accent-coloured
     * surface. The String argument is unused and there is no content description.
     */
    val externalLinkIcon: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.external_link_outline_24),
            contentDescription = null,
            tint = theme.textColors.onAccent
        )
    }
}
