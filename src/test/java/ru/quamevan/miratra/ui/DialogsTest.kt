/*
 * Drives the dialog builders on a Robolectric activity and checks that each one hands the user's
 * answer to its callback. Each builder is called inside runBlocking, and the dialog it returns is
 * shown; alert() then fetches the latest dialog so the test can press buttons or list rows. The
 * selection dialog instead suspends until it is answered, so it runs in an async on the immediate
 * main dispatcher while frames() advances the looper until it completes.
 */
package ru.quamevan.miratra.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class DialogsTest : UiTest() {
    @Test
    fun alertHandsTheAnswerToItsButton() {
        val ctx = activity()
        val answers = mutableListOf<String>()
        repeat(2) {
            runBlocking {
                buildAlertDialog(ctx, lightTheme) {
                    title = "Delete?"
                    positiveButton("Yes") { answers += "yes" }
                    negativeButton("No") { answers += "no" }
                }
            }.show()
            // The first pass presses the positive button and the second the negative, so the
            // shared list must read yes then no, one entry per press.
            alert().click(if (it == 0) YES else NO)
        }
        assertEquals(listOf("yes", "no"), answers)
    }

    @Test
    fun enumPickerReturnsThePickedIndex() {
        val ctx = activity()
        var picked = -1
        runBlocking {
            buildEnumPickerAlertDialog(ctx, lightTheme) {
                items(listOf("One", "Two", "Three"), 0) { picked = it }
            }
        }.show()
        val dialog = alert()
        // Position and id 2 pick the third item, "Three"; the callback gets the index, and picking
        // also closes the dialog.
        dialog.listView.performItemClick(null, 2, 2)
        assertEquals(2, picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun inputFieldRefusesWhatItsValidatorRejects() {
        val ctx = activity()
        var result: String? = null
        runBlocking {
            buildInputFieldAlertDialog(ctx, lightTheme) {
                validator = { _, text -> text.all(Char::isDigit) }
                input("1") { result = it }
            }
        }.show()
        val dialog = alert()
        val field = dialog.window!!.decorView.editText()
        field.setText("12a")
        // The validator turns down "12a" because of its letter, so the field keeps its earlier
        // text "1".
        assertEquals("1", field.text.toString())
        field.setText("42")
        dialog.click(YES)
        assertEquals("42", result)
    }

    @Test
    fun selectionDialogAnswersNullOnCancel() {
        val ctx = activity()
        val answer = CoroutineScope(Dispatchers.Main.immediate).async {
            showSelectionDialog(ctx, lightTheme, listOf("A", "B"), "A") { it }
        }
        alert().cancel()
        frames { answer.isCompleted }
        assertNull(answer.getCompleted())
    }
}
