/*
 * Configures an input dialog for one setting. It takes the title and an optional tooltip from the
 * option, screens typed text with a lenient partial-input check and a type-specific validator,
 * then normalizes accepted text and sends it to writePA, adjustExtrudersCount or a direct store
 * into the settings state.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.KeyboardType
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigOptionDef
import ru.quamevan.miratra.slic3r.ConfigOptionType
import ru.quamevan.miratra.slic3r.slic3rLocalized
import ru.quamevan.miratra.ui.BedState
import ru.quamevan.miratra.ui.InputFieldAlertDialogBuilder
import ru.quamevan.miratra.ui.adjustExtrudersCount
import ru.quamevan.miratra.ui.writePA

internal fun settingsInputDialog(
    builder: InputFieldAlertDialogBuilder,
    opt: ConfigOptionDef,
    type: ConfigOptionType,
    value: String,
    inlineHelpShown: State<Boolean>,
    canBeEmpty: Boolean,
    state: SettingsListState,
    effectiveConfig: ConfigObject,
    index: Int,
    plateStateHolder: BedState
) {
    builder.title = opt.fullLabelOrDefaultLabel.slic3rLocalized()
    builder.message = run {
        if (inlineHelpShown.value) {
            opt.tooltip.slic3rLocalized()
        } else null
    }

    // Passes partial numeric entries for FLOAT, FLOAT_OR_PERCENT and PERCENT: a lone "%" or "-",
    // an integer, or an integer with one trailing "." or "," such as "12,". Empty text passes for
    // every type, since the final || sits outside the type check.
    builder.validatorException = {
        (type == ConfigOptionType.FLOAT || type == ConfigOptionType.FLOAT_OR_PERCENT || type == ConfigOptionType.PERCENT) && (((it == "%" || it == "-") || ((it.endsWith(".") || it.endsWith(",")) && it.substring(
            0,
            it.length - 1
        ).toIntOrNull() != null) || it.toIntOrNull() != null)) || it.isEmpty()
    }

    // Only FLOAT turns commas into dots first, so "1,5" is checked as "1.5"; types without a
    // branch always pass.
    builder.validator = { _, text ->
        val value = if (type == ConfigOptionType.FLOAT) text.replace(",", ".") else text
        when (type) {
            ConfigOptionType.PERCENT -> checkPercent(opt, value)
            ConfigOptionType.FLOAT_OR_PERCENT -> checkFloatOrPercent(value)
            ConfigOptionType.FLOAT -> checkFloat(opt, value)
            ConfigOptionType.INT -> checkInt(opt, value)
            else -> true
        }
    }

    // A sign may be typed only for numeric types whose minimum is negative.
    builder.signedNumber =
        opt.min < 0f && (type == ConfigOptionType.FLOAT || type == ConfigOptionType.FLOAT_OR_PERCENT || type == ConfigOptionType.INT || type == ConfigOptionType.PERCENT)
    builder.input(value, keyboardType = when (type) {
        ConfigOptionType.FLOAT -> KeyboardType.Decimal
        ConfigOptionType.INT -> KeyboardType.Number
        else -> KeyboardType.Text
    }) { input ->
        if (!canBeEmpty && input.isEmpty()) return@input

        // Normalizes thumbnail sizes to "WxH/PNG" entries joined by ", "
        var newValue = if (opt.key == "thumbnails") {
            // "100, 200x150" becomes "100, 200x150/PNG" after the WxH rule, then "100x100/PNG,
            // 200x150/PNG" after the bare-number rule; findAll keeps only WxH/PNG tokens.
            Regex("(\\d+x\\d+/PNG)(?:, *|$)").findAll(
                input.replace(Regex("(^|[^x\\d])(\\d+)/PNG(, *|$)"), "$1$2x$2/PNG$3")
                    .replace(Regex("(^|)(\\d+x\\d+)(, *|$)"), "$1$2/PNG$3")
                    .replace(Regex("(^|[^x\\d])(\\d+)(, *|$)"), "$1$2x$2/PNG$3")
            ).map { it.groupValues[1] }.joinToString(", ")
        } else if (type == ConfigOptionType.FLOAT) {
            input.replace(",", ".")
        } else input

        // Uses the effective gcode_flavor, or "marlin" when it is unset, and returns before the
        // direct store.
        if (opt.key == "pa") {
            val flavor = effectiveConfig.values["gcode_flavor"]

            writePA(state, flavor ?: "marlin", index, newValue)
            return@input
        }

        if (opt.key == "extruders") {
            val config = state.memoryConfig
            // Non-numeric input falls back to one extruder; edits state.memoryConfig, not
            // effectiveConfig.
            val count = newValue.toIntOrNull() ?: 1

            adjustExtrudersCount(config, count)
            plateStateHolder.tryReleaseResult()
            return@input
        }

        // Default path: stores the text for this option and index, then releases the bed result.
        state[opt, index] = newValue
        plateStateHolder.tryReleaseResult()
    }
}
