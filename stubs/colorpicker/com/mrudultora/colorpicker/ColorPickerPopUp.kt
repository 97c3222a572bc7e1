// Stand-in for the colour picker library (com.mrudultora.colorpicker), which no registry here
// serves: a plain dialog that lists the default colour and a few others, with only the members the
// app calls. OK hands the checked colour to the listener; Cancel or back calls onCancel.
package com.mrudultora.colorpicker

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color

open class ColorPickerPopUp(val context: Context) {
    interface OnPickColorListener {
        fun onColorPicked(color: Int)
        fun onCancel()
    }

    val resources: Resources get() = context.resources

    lateinit var dialog: AlertDialog
        private set

    private var title = ""
    private var defaultColor = Color.WHITE
    private var showAlpha = true
    private var listener: OnPickColorListener? = null

    fun setDialogTitle(title: String) = apply { this.title = title }

    fun setDefaultColor(color: Int) = apply { defaultColor = color }

    fun setShowAlpha(showAlpha: Boolean) = apply { this.showAlpha = showAlpha }

    fun setOnPickColorListener(listener: OnPickColorListener) = apply { this.listener = listener }

    open fun show() {
        val colors = (listOf(defaultColor) + PALETTE)
            .map { if (showAlpha) it else it or Color.BLACK }
            .distinct()
        var picked = colors[0]
        dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(colors.map { "#%08X".format(it) }.toTypedArray(), 0) { _, which ->
                picked = colors[which]
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onColorPicked(picked) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onCancel() }
            .setOnCancelListener { listener?.onCancel() }
            .create()
        dialog.show()
    }

    private companion object {
        val PALETTE = listOf(
            Color.RED, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.WHITE, Color.GRAY, Color.BLACK
        )
    }
}
