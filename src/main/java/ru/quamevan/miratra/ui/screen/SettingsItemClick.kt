/*
 * Checks text typed for settings values and sends a tap on a settings row to the matching editor.
 * The check functions match the text against a regular expression. Where a definition is given,
 * they also parse the text and test it against the option's inclusive min..max range, and they
 * accept a comma as the decimal separator. settingsItemClick picks one editor by testing the
 * bed_shape key, then the color, enum, bool and multiline-string flags in that order, so the first
 * match wins. Every branch works on the same SettingsListState and index.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.text.HexFormat
import kotlin.text.hexToInt

import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.ConfigOptionType
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.BeamTheme
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.BottomSheetHeight
import ru.quamevan.miratra.ui.buildColorPickerBottomSheet
import ru.quamevan.miratra.ui.buildEnumPickerAlertDialog
import ru.quamevan.miratra.ui.buildInputFieldAlertDialog
import ru.quamevan.miratra.ui.show
import ru.quamevan.miratra.ui.showBedShapeBottomSheet
import ru.quamevan.miratra.ui.showBottomSheet
import ru.quamevan.miratra.ui.theme as currentTheme

/**
 * Accepts only an optional minus and digits; the parsed value must fit an Int and fall inside
 * def.min..def.max, both ends included.
 */
internal fun checkInt(def: ConfigOptionDef, value: String): Boolean {
    // The regex runs first, so toIntOrNull only ever sees digit strings; "3000000000" still
    // matches the regex but parses to null, so it returns false.
    if (
        Regex("^(?:-|)\\d+$").matches(value) &&
        (value.toIntOrNull() ?: return false).toFloat() in def.min..def.max
    ) {
        return true
    }

    return false
}

/**
 * Same shape as checkInt, but one fractional part with a dot or comma is allowed; "-2,5" becomes
 * -2.5 before the inclusive range test.
 */
internal fun checkFloat(def: ConfigOptionDef, value: String): Boolean {
    if (
        Regex("^(?:-|)\\d+(?:(?:\\.|,)\\d+|)$").matches(value) &&
        value.replace(',', '.').toFloat() in def.min..def.max
    ) {
        return true
    }

    return false
}

/**
 * Checks shape only, with no range: "12", "12.5%" and "-3,0%" pass, while "12%%" and ".5" fail.
 */
internal fun checkFloatOrPercent(value: String): Boolean {
    return Regex("^(?:-|)\\d+(?:(?:\\.|,)\\d+|)(?:%|)$").matches(value)
}

/**
 * A trailing percent sign is required. The number before it is captured, its comma becomes a dot,
 * and it is range-checked, so "25,5%" tests 25.5 and a bare "25" returns false.
 */
internal fun checkPercent(def: ConfigOptionDef, value: String): Boolean {
    val percent = Regex("^((?:-|)\\d+(?:(?:\\.|,)\\d+|))%$")
        .find(value)?.groupValues?.get(1)?.replace(',', '.')?.toFloat() ?: return false

    return percent in def.min..def.max
}

/**
 * The opt-in covers hexToInt with a HexFormat, which the standard library marks experimental.
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun settingsItemClick(
    opt: ConfigOptionDef,
    context: Any,
    settingsState: SettingsListState,
    bedState: BedState,
    isColor: Boolean,
    isEnum: Boolean,
    isBool: Boolean,
    isString: Boolean,
    theme: BeamTheme,
    value: String,
    type: ConfigOptionType,
    index: Int,
    modifier: Modifier,
    inlineHelpState: State<Boolean>,
    effectiveConfig: ConfigObject
) {
    // bed_shape is matched by key before any type flag, so it gets its own sheet even if another
    // flag is also true.
    if (opt.key == "bed_shape") {
        showBedShapeBottomSheet(
            context, settingsState, bedState
        )
    } else if (isColor) {
        // Drops the first character of the stored value, parses the rest as hex with the injected
        // HexFormat, and forces full alpha: "#FF8800" gives 0xFF8800 or 0xFF000000 = 0xFFFF8800.
        val color = Color(
            value.substring(1)
                .hexToInt(MiraTra.koin.get<HexFormat>()) or 0xFF000000.toInt()
        )

        buildColorPickerBottomSheet(
            context,
            theme,
            title = opt.fullLabelOrDefaultLabel.slic3rLocalized(),
            selected = color,
            callback = SettingsColorChangeListener(
                settingsState,
                opt,
                index
            )
        ).show()
    } else if (isEnum) {
        buildEnumPickerAlertDialog(
            context, theme
        ) {
            settingsEnumPicker(
                this, opt, settingsState, index, bedState
            )
        }.show()
    } else if (isBool) {
        // Toggles the value: "0" becomes "1", and any other stored value becomes "0".
        settingsState.set(
            opt,
            index,
            if (value == "0") "1" else "0"
        )
        bedState.tryReleaseResult()
    } else if (isString && opt.multiline) {
        // The editor starts from settingsState.get for this index, not from the value argument.
        val fieldState = TextFieldState(initialText = settingsState.get(opt, index))

        // Cancel only dismisses the sheet; the text is written back only through applyTextInput on
        // Done.
        showBottomSheet(
            context,
            title = opt.fullLabelOrDefaultLabel.slic3rLocalized(),
            height = BottomSheetHeight.Large,
            cancelButton = {
                dismissBottomSheet(this)
            },
            doneButton = {
                applyTextInput(this, settingsState, opt, index, fieldState, bedState)
            }
        ) {
            // remember keeps one FocusRequester across recompositions, so the requester attached
            // through the modifier is the one that gets focused.
            val focusRequester = remember { FocusRequester() }

            BasicTextField(
                state = fieldState,
                textStyle = TextStyle(
                    color = currentTheme.textColors.primary,
                    fontSize = 16.sp
                ),
                cursorBrush = SolidColor(currentTheme.accent),
                lineLimits = TextFieldLineLimits.MultiLine(),
                modifier = modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxSize()
                    .focusRequester(focusRequester)
            )

            // Keyed on Unit, the effect runs once when the sheet content enters composition, after
            // the focusRequester modifier has been attached.
            LaunchedEffect(Unit) {
                requestFocusOnStart(focusRequester)
            }
        }
    } else {
        // Every other case, such as numbers or single-line strings, goes to the input dialog,
        // which also receives type, isString and the effective config.
        buildInputFieldAlertDialog(
            context, theme
        ) {
            settingsInputDialog(
                this,
                opt,
                type,
                value,
                inlineHelpState,
                isString,
                settingsState,
                effectiveConfig,
                index,
                bedState
            )
        }.show()
    }
}
