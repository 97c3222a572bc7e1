/*
 * Builds Material alert dialogs that take their colors from a BeamTheme. create() gives the window
 * a rounded GradientDrawable background in the theme's dialog color. show() calls super.show(),
 * which runs this create() and shows the dialog, and only then finds the title, message, buttons
 * and selection list in the decor view and recolors them. The list adapter is wrapped so that each
 * row is themed as it is built. The checked positions are copied before the swap and replayed
 * after it. A dialog taken from create() and shown separately gets the background but not the text
 * colors.
 */
package ru.quamevan.miratra.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.quamevan.miratra.R
import android.content.res.ColorStateList

/**
 * cornerRadius is kept in dp and converted to pixels against the display density only when
 * create() runs.
 */
class BeamAlertDialogBuilder(context: Context, private val theme: BeamTheme, private val cornerRadius: Dp = 32.dp) : MaterialAlertDialogBuilder(context, R.style.Theme_MiraTra_AlertDialog) {
    override fun create(): AlertDialog {
        return super.create().also {
            it.window!!.setBackgroundDrawable(object : GradientDrawable() {
                init {
                    // The radius in pixels: the default 32dp at a density of 2.0 gives 64px.
                    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this@BeamAlertDialogBuilder.cornerRadius.value, context.resources.displayMetrics)
                    setColor(theme.dialogBackground.toArgb())
                }
            })
        }
    }

    override fun show(): AlertDialog {
        val dlg = super.show()

        val root = dlg.window!!.decorView

        // getIdentifier returns 0 when the id is absent from the app's merged resources, so a
        // missing title view is skipped rather than failing.
        val titleId = context.resources.getIdentifier("alertTitle", "id", context.packageName)
        if (titleId > 0) {
            root.findViewById<TextView>(titleId)?.setTextColor(theme.textColors.primary.toArgb())
        }
        root.findViewById<TextView>(android.R.id.message)?.setTextColor(theme.textColors.secondary.toArgb())

        // button1, button2 and button3 are the positive, negative and neutral buttons, and all
        // three get the accent color.
        root.findViewById<TextView>(android.R.id.button1)?.setTextColor(theme.accent.toArgb())
        root.findViewById<TextView>(android.R.id.button2)?.setTextColor(theme.accent.toArgb())
        root.findViewById<TextView>(android.R.id.button3)?.setTextColor(theme.accent.toArgb())

        val listViewId = context.resources.getIdentifier("select_dialog_listview", "id", context.packageName)
        val listView = if (listViewId > 0) root.findViewById<ListView>(listViewId) else null

        if (listView != null) {
            val adapter = listView.adapter
            // This is null when the list has no choice mode, and then nothing is restored; the
            // clone keeps a copy that survives the adapter swap.
            val checkedState = listView.checkedItemPositions?.clone()

            // Delegation forwards every adapter member except getView, so counts, ids and item
            // data come unchanged from the original adapter.
            listView.adapter = object : ListAdapter by adapter {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                    val view = adapter.getView(position, convertView, parent)
                    // Rows without a text1 view are returned as the original adapter built them.
                    val tv = view.findViewById<TextView>(android.R.id.text1) ?: return view

                    tv.setTextColor(theme.textColors.primary.toArgb())
                    if (tv is AppCompatCheckedTextView) {
                        // The state lists tint the check drawable: an enabled checked row uses the
                        // accent, and an enabled unchecked row uses dividerContrast.
                        tv.setSupportCompoundDrawablesTintList(
                            ColorStateList(
                                arrayOf(
                                    intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked)
                                ),
                                intArrayOf(
                                    theme.accent.toArgb(),
                                    theme.dividerContrast.toArgb()
                                )
                            )
                        )
                    }
                    return view
                }
            }

            // Replacing the adapter clears the checked items, so restore them
            if (checkedState != null) {
                // keyAt is the row position and valueAt its flag, so an entry {2: true} checks row
                // 2 again.
                for (i in 0 until checkedState.size()) {
                    listView.setItemChecked(checkedState.keyAt(i), checkedState.valueAt(i))
                }
            }
        }

        return dlg
    }
}
