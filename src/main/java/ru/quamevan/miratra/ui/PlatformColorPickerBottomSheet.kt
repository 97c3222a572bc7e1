/*
 * Extends the library's colour picker popup so that, after super.show() has put the dialog on
 * screen, its window gets a rounded background in the theme's bottom sheet colour and its title
 * and buttons get the theme's primary text colour. Each view is looked up by id and changed only
 * when found.
 */
package ru.quamevan.miratra.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.TextView

import androidx.compose.ui.graphics.toArgb

import com.mrudultora.colorpicker.ColorPickerPopUp

class PlatformColorPickerBottomSheet(
    context: Context,
    private val theme: BeamTheme
) : ColorPickerPopUp(context) {

    override fun show() {
        super.show()
        // Corners are 32dp converted to pixels, e.g. 96 px at a density of 3.0.
        dialog.window!!.setBackgroundDrawable(object : GradientDrawable() {
            init {
                cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    32f,
                    resources.displayMetrics
                )
                setColor(theme.bottomSheetBackground.toArgb())
            }
        })

        val view = dialog.window!!.decorView
        // The title view is looked up by the framework's alertTitle id name.
        val titleId = resources.getIdentifier(
            "alertTitle",
            "id",
            "android"
        )
        if (titleId != -1) {
            val titleView = view.findViewById<TextView?>(titleId)
            titleView?.setTextColor(theme.textColors.primary.toArgb())
        }

        // button1, button2 and button3 are the framework ids for the positive, negative and
        // neutral buttons; all three get the same text colour.
        val positiveView = view.findViewById<TextView>(android.R.id.button1)
        positiveView?.setTextColor(theme.textColors.primary.toArgb())

        val negativeView = view.findViewById<TextView>(android.R.id.button2)
        negativeView?.setTextColor(theme.textColors.primary.toArgb())

        val neutralView = view.findViewById<TextView>(android.R.id.button3)
        neutralView?.setTextColor(theme.textColors.primary.toArgb())
    }

}
