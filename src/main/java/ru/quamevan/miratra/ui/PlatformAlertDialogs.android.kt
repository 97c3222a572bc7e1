/*
 * Turns the shared dialog descriptions (plain alert, item picker, text input) into
 * BeamAlertDialogBuilder instances on Android, casting each builder's untyped ctx to a Context,
 * which platformContext supplies from the composition. The input dialog wraps an AppCompatEditText
 * in a FrameLayout, checks every edit with the builder's validator and puts back the previous text
 * when an edit is rejected. PlatformAlertDialogs builds its prompt and simple dialogs directly,
 * taking their theme from a container colour.
 */
package ru.quamevan.miratra.ui

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.input.KeyboardType

import kotlin.math.min
import kotlin.math.roundToInt

import ru.quamevan.miratra.slic3r.slic3rLocalized

@Composable
fun platformContext(): Any = LocalContext.current

internal fun buildAlertDialog(builder: AlertDialogBuilder): BeamAlertDialogBuilder {
    val context = builder.ctx as Context
    return BeamAlertDialogBuilder(context, builder.theme).apply {
        setTitle(builder.title)
        setMessage(builder.message)
        setCancelable(builder.dismissable)

        // Each button is a label and action pair; the click handler reads builder.positiveButton
        // again when clicked, so it runs whatever action is stored at that moment.
        builder.positiveButton?.let {
            setPositiveButton(it.first) { _, _ ->
                builder.positiveButton!!.second()
            }
        }

        builder.negativeButton?.let {
            setNegativeButton(it.first) { _, _ ->
                builder.negativeButton!!.second()
            }
        }

        builder.neutralButton?.let {
            setNeutralButton(it.first) { _, _ ->
                builder.neutralButton!!.second()
            }
        }
    }
}

internal fun BeamAlertDialogBuilder.show() {
    show()
}

internal fun buildEnumPickerAlertDialog(builder: EnumPickerAlertDialogBuilder): BeamAlertDialogBuilder {
    val context = builder.ctx as Context
    return BeamAlertDialogBuilder(context, builder.theme).apply {
        setTitle(builder.title)

        // A selected index of -1 gives a plain list with no checked row; any other index gives a
        // single-choice list with that row checked, e.g. 2 marks the third item. Either way a tap
        // passes the tapped index to callback and then dismisses.
        if (builder.selected == -1) {
            setItems(builder.items.toTypedArray()) { dialog, which ->
                builder.callback(which)
                dialog.dismiss()
            }
        } else {
            setSingleChoiceItems(builder.items.toTypedArray(), builder.selected) { dialog, which ->
                builder.callback(which)
                dialog.dismiss()
            }
        }
    }
}

internal fun buildInputFieldAlertDialog(builder: InputFieldAlertDialogBuilder): BeamAlertDialogBuilder {
    val context = builder.ctx as Context
    return BeamAlertDialogBuilder(context, builder.theme).apply {
        setTitle(builder.title)
        setMessage(builder.message)

        // The field sits in a FrameLayout so that its layout params can carry the side margins set
        // below.
        val container = FrameLayout(this.context)
        val editText = object : AppCompatEditText(container.context) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                // Focus the field and bring up the keyboard once the dialog has settled
                postDelayed({
                    requestFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, 0)
                    // After the same delay the cursor goes to the end of the initial text.
                    setSelection(text!!.length)
                }, 500)
            }
        }.apply {
            setText(builder.initialText)
            setTextColor(builder.theme.textColors.primary.toArgb())

            addTextChangedListener(object : TextWatcher {
                // Holds the text as it was just before the current edit, so onTextChanged can
                // restore it.
                var prev: String? = null
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    prev = s.toString()
                }

                // Rolls the text back to the previous value when the validator rejects the edit
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val str = s.toString()
                    // When validatorException accepts the new text, the validator is skipped;
                    // otherwise validator(old, new) decides. Example: prev "12", the user types
                    // "a" to get "12a" with the cursor at 3; if rejected, the text becomes "12"
                    // again and the cursor goes to min(3, 2) = 2.
                    if (!builder.validatorException(str) && !builder.validator(prev!!, str)) {
                        val cursor = min(selectionEnd, prev!!.length)
                        setText(prev!!)
                        setSelection(cursor)
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            hint = builder.hint

            // Number and Decimal map to the numeric input class, Decimal also allowing a decimal
            // point; every other keyboard type gets plain text.
            inputType = when (builder.keyboardType) {
                KeyboardType.Number -> InputType.TYPE_CLASS_NUMBER
                KeyboardType.Decimal -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                else -> InputType.TYPE_CLASS_TEXT
            }
            if (builder.signedNumber) {
                // The signed flag is added on top of the chosen class, e.g. Decimal with
                // signedNumber gives number, decimal and signed flags together.
                inputType = inputType or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        }
        container.addView(editText, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // 21dp converted to pixels for the current screen, e.g. 42 px at a density of 2.0.
            val horizMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                21f,
                container.context.resources.displayMetrics
            ).roundToInt()
            rightMargin = horizMargin
            leftMargin = horizMargin
        })

        setView(container)

        setPositiveButton(slic3rLocalized("OK")) { _, _ ->
            val text = editText.text.toString()
            // The final text is checked by passing it as both old and new value; callback runs
            // only when that check passes.
            if (builder.validator(text, text)) {
                builder.callback(text)
            }
        }
        // Cancel has no action of its own.
        setNegativeButton(slic3rLocalized("Cancel"), null)

        // The optional help button becomes the neutral button.
        builder.helpButton?.let {
            setNeutralButton(it.first) { _, _ ->
                builder.helpButton!!.second()
            }
        }
    }
}

/**
 * Dialogs that take their colours from the caller: container is the caller's theme surface. The
 * buttons are text in the accent colour whatever their ButtonStyle.
 */
object PlatformAlertDialogs {
    /**
     * onAction gets true for the positive button and false for the neutral one.
     */
    fun showPrompt(
        ctx: Any,
        message: String,
        positiveText: String,
        positiveButtonStyle: ButtonStyle,
        neutralText: String,
        neutralButtonStyle: ButtonStyle,
        cancelable: Boolean,
        cornerRadius: Dp,
        container: Color,
        onAction: (Boolean) -> Unit
    ) {
        // themeOf picks the default theme whose surface equals container, or LightTheme when none
        // matches, and fills the dialog with container. The prompt has no title.
        BeamAlertDialogBuilder(ctx as Context, themeOf(container), cornerRadius).apply {
            setMessage(message)
            setCancelable(cancelable)
            setPositiveButton(positiveText) { _, _ -> onAction(true) }
            // Only these two buttons carry onAction; closing the dialog any other way when
            // cancelable calls nothing.
            setNeutralButton(neutralText) { _, _ -> onAction(false) }
        }.show()
    }

    fun showSimpleDialog(
        ctx: Any,
        title: String,
        description: String,
        cornerRadius: Dp,
        container: Color
    ) {
        BeamAlertDialogBuilder(ctx as Context, themeOf(container), cornerRadius).apply {
            setTitle(title)
            setMessage(description)
            // OK has no action of its own.
            setPositiveButton(slic3rLocalized("OK"), null)
        }.show()
    }

    // The default theme with that surface gives the text colours; the dialog is filled with it.
    private fun themeOf(container: Color) =
        (DefaultThemes.firstOrNull { it.surface == container } ?: LightTheme).copy(dialogBackground = container)
}
