/*
 * Holds two composable lambdas that draw the same settings outline icon, filling the space they
 * are given with a 2 sp end inset. toDp turns that inset into dp, so the gap follows the sp scale
 * rather than being a fixed dp value. Both ignore their String argument. A null content
 * description marks the icon as decorative.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import ru.quamevan.miratra.utils.toDp
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.settings_outline_28

internal object ComposableSingletonsHomeScreenKt {
    val railGearIcon: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.settings_outline_28),
            contentDescription = null,
            modifier = Modifier.padding(end = 2.sp.toDp()).fillMaxSize()
        )
    }

    /**
     * Same body as the lambda above, kept as a separate field, so it is a distinct instance.
     */
    val barGearIcon: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.settings_outline_28),
            contentDescription = null,
            modifier = Modifier.padding(end = 2.sp.toDp()).fillMaxSize()
        )
    }
}
