/*
 * Holds reusable composable lambdas for the cloud settings sheet: a thin list spacer, a trailing
 * external-link icon, and the content of a login button that changes with an integer state.
 * Because they are stored as values, callers can pass them straight in as content parameters. The
 * button content draws in onAccent colours, so it expects to sit on an accent-coloured container.
 */
package ru.quamevan.miratra.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.external_link_outline_24
import miratra.composeapp.generated.resources.settingsCloudManageButtonLogIn
import miratra.composeapp.generated.resources.settingsCloudManageButtonLogOut

object ComposableSingletonsCloudBottomSheet {
    /**
     * A lazy list item that takes up only 1dp of height, for use as spacing between list entries.
     */
    internal val listSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(1.dp))
    }

    /**
     * The String argument is ignored. It always draws the same accent-tinted link icon, with no
     * content description.
     */
    internal val externalLinkIcon: @Composable (String) -> Unit = {
        Icon(
            painterResource(Res.drawable.external_link_outline_24),
            null,
            tint = theme.accent
        )
    }

    /**
     * The Box fills the whole AnimatedContent area and centres its single child, so the spinner
     * and the label swap in place without resizing the button.
     */
    internal val loginButtonContent: @Composable AnimatedContentScope.(Int) -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // 0 shows progress, 1 the log out label, anything else the log in label
            if (it == 0) {
                // A small 20dp spinner with a 2dp stroke fits inside the button height while a
                // request is pending.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).size(20.dp),
                    color = theme.textColors.onAccent,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    stringResource(
                        if (it == 1) {
                            Res.string.settingsCloudManageButtonLogOut
                        } else {
                            Res.string.settingsCloudManageButtonLogIn
                        }
                    ),
                    modifier = Modifier.align(Alignment.Center),
                    color = theme.textColors.onAccent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
