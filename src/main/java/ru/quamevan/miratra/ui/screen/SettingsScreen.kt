package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.ConfigOptionType
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.BottomSheetHeight
import ru.quamevan.miratra.ui.showBottomSheet
import ru.quamevan.miratra.ui.theme

private fun DrawScope.drawCategoryBackground(color: Color, category: SettingsCategory) {
    // The height comes from category.bgHeight rather than the canvas height, so the rounded
    // background can be shorter than the drawn area.
    drawRoundRect(color, Offset.Zero, Size(size.width, category.bgHeight.value), CornerRadius(32.dp.toPx()))
}

private fun showSettingHelp(def: ConfigOptionDef, textMeasurer: TextMeasurer, maxWidth: Int, maxHeight: Float, context: Any) {
    val label = def.tooltip.slic3rLocalized()
    val labelStyle = TextStyle(fontSize = 16.sp)
    // Measured with the same labelStyle as the Text below and a fixed width, so the height
    // reflects line wrapping. If the two styles differ, the sheet size choice no longer matches
    // what is drawn.
    val measureResult = textMeasurer.measure(label, labelStyle, constraints = Constraints.fixedWidth(maxWidth))
    // Medium sheet only when the wrapped help text fits within maxHeight. Otherwise the Large
    // sheet is used and the list below can scroll.
    val fits = measureResult.size.height.toFloat() <= maxHeight

    context.showBottomSheet(
        title = def.fullLabelOrDefaultLabel.slic3rLocalized(),
        null,
        height = if (fits) BottomSheetHeight.Medium else BottomSheetHeight.Large,
        onDismiss = { }
    ) {
        // Both sizes start at zero, so scrolling stays disabled until the first layout reports
        // real sizes.
        var size by remember { mutableStateOf(IntSize.Zero) }
        var helpSize by remember { mutableStateOf(IntSize.Zero) }

        // Scrolling is only needed when the help text is taller than the list
        LazyColumn(
            modifier = Modifier.onSizeChanged { size = it },
            userScrollEnabled = helpSize.height > size.height
        ) {
            item {
                Text(label, Modifier.padding(horizontal = 16.dp, vertical = 4.dp).fillMaxWidth().wrapContentHeight().onSizeChanged { helpSize = it }, color = theme.textColors.secondary, style = labelStyle)
            }
        }
    }
}

private fun launchSettingHelp(coroutineScope: CoroutineScope, def: ConfigOptionDef, helpContext: Any, settingsListState: SettingsListState, bedState: BedState, searchbarOverlayVisible: Boolean, searchQuery: String, theme: BeamTheme, includeDefaults: Boolean, longHelp: Boolean, overrideIdx: Int, visible: Boolean, modifier: Modifier, optionGroup: ConfigOptionType, subject: State<ConfigObject?>, config: ConfigObject) {
    // Returns immediately, and the help runs later in the given scope.
    coroutineScope.launch {
        settingHelpCoroutine(def, helpContext, settingsListState, bedState, searchbarOverlayVisible, searchQuery, theme, includeDefaults, longHelp, overrideIdx, visible, modifier, optionGroup, subject, config)
    }
}

private fun drawGradientBars(color: Color, bgAlphaTop: State<Float>, bgAlphaBottom: State<Float>, canvas: DrawScope) = with(canvas) {
    // A zero alpha skips the draw call entirely.
    if (bgAlphaTop.value > 0f) {
        canvas.drawRect(
            brush = Brush.Companion.linearGradient(
                *arrayOf(
                    0f to color,
                    1f to Color.Transparent
                ),
                start = Offset(canvas.size.width / 2f, 0f),
                end = Offset(canvas.size.width / 2f, 32.dp.toPx()),
            ),
            size = Size(canvas.size.width, 32.dp.toPx()),
            alpha = bgAlphaTop.value
        )
    }

    // Mirror of the top bar. The gradient runs upward from the bottom edge, and topLeft shifts the
    // rect to cover the last 32dp. For example, at density 2 with a height of 800px, it covers y
    // 736 to 800.
    if (bgAlphaBottom.value > 0f) {
        canvas.drawRect(
            brush = Brush.Companion.linearGradient(
                *arrayOf(
                    0f to color,
                    1f to Color.Transparent
                ),
                start = Offset(canvas.size.width / 2f, canvas.size.height),
                end = Offset(canvas.size.width / 2f, canvas.size.height - 32.dp.toPx()),
            ),
            topLeft = Offset(0f, canvas.size.height - 32.dp.toPx()),
            size = Size(canvas.size.width, 32.dp.toPx()),
            alpha = bgAlphaBottom.value
        )
    }
}
