/*
 * Renders one tappable grid cell for a calibration model, taken by index from the list given at
 * construction. A lazy grid item invokes the instance with an index. The cell looks up the model
 * and builds a rounded card holding a square image loaded through Coil and a one-line title.
 * Clicks go to openCalibrationModelAction together with the held coroutine scope and bottom sheet
 * scope.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.compose.resources.stringResource

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.ResourceModel
import ru.quamevan.miratra.ui.BottomSheetScope
import ru.quamevan.miratra.ui.theme

class BedMenuItemCell(
    private val items: List<CalibrationModel>,
    private val scope: CoroutineScope,
    private val bottomSheet: BottomSheetScope
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int
    ) {
        // The index must lie within items, or the list lookup throws.
        val model = items[index]
        // The click lambda is kept across recompositions and rebuilt only when the scope, the
        // model's ordinal or the bottom sheet changes, so the clickable modifier does not get a
        // fresh lambda each time.
        val clickable = remember(scope, model.ordinal, bottomSheet) {
            { openCalibrationModelAction(scope, bottomSheet, model) }
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 4.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(theme.surface)
                .clickable(onClick = clickable),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val ctx = LocalContext.current
            val imgReq = ImageRequest.Builder(ctx)
                .data(ResourceModel("files/icons/model_${model.key}.png"))
                .crossfade(true)
                .build()
            AsyncImage(
                model = imgReq,
                contentDescription = null,
                imageLoader = MiraTra.koin.get<ImageLoader>(),
                modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp))
            )

            Text(
                text = stringResource(model.title),
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .fillMaxWidth(),
                color = theme.textColors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
