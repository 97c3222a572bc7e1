/*
 * Opens a bottom sheet of each height and the colour picker on a Robolectric activity, then checks
 * their state and the result they return.
 */
package ru.quamevan.miratra.ui

import android.app.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class SheetsTest : UiTest() {
    @Test
    fun sheetOfEachHeightOpensAndDismisses() {
        val ctx = activity()
        // Each height is opened and closed in turn on one activity; the latest dialog is taken as
        // the sheet just shown.
        for (height in BottomSheetHeight.entries) {
            var scope: BottomSheetScope? = null
            showBottomSheet(ctx, "Sheet", height = height) {
                scope = this
                Text("Content")
            }
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            // The content lambda sets scope when it is composed, so this waits until the sheet's
            // content has run.
            frames { scope != null }
            assertTrue(sheet.isShowing)
            // Only Expandable opens half-way; every other height opens fully.
            val state = if (height == BottomSheetHeight.Expandable) STATE_HALF_EXPANDED else STATE_EXPANDED
            assertEquals(state, sheet.behavior.state)
            scope!!.dismiss()
            frames { !sheet.isShowing }
        }
    }

    @Test
    fun colorPickerReturnsThePickedColor() {
        val ctx = activity()
        var picked: Color? = null
        buildColorPickerBottomSheet(ctx, lightTheme, "Colour", Color.Red) { picked = it }.show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Row 1 is picked and confirmed with the positive button; the callback then receives that
        // row's colour.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        frames { picked != null }
        assertEquals(Color(0xFFFF9800), picked)
    }
}
