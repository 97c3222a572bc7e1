/*
 * Builds the app's alert dialogs from a style lambda applied to a fresh builder, with two versions
 * for each dialog kind. The composable versions take the context and theme from the composition,
 * while the suspend versions take them as arguments so they can be used outside composition. Each
 * version then hands the configured builder to the matching buildXxx overload. showSelectionDialog
 * combines the picker builder with a cancellable coroutine to await one choice.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Composable
fun buildAlertDialog(style: @Composable (AlertDialogBuilder.() -> Unit)): BeamAlertDialogBuilder {
    val builder = AlertDialogBuilder(platformContext(), theme)
    builder.style()
    return buildAlertDialog(builder)
}

suspend fun buildAlertDialog(
    platformContext: Any,
    theme: BeamTheme,
    style: suspend AlertDialogBuilder.() -> Unit
): BeamAlertDialogBuilder {
    val builder = AlertDialogBuilder(platformContext, theme)
    builder.style()
    return buildAlertDialog(builder)
}

@Composable
fun buildEnumPickerAlertDialog(style: @Composable (EnumPickerAlertDialogBuilder.() -> Unit)): BeamAlertDialogBuilder {
    val builder = EnumPickerAlertDialogBuilder(platformContext(), theme)
    builder.style()
    return buildEnumPickerAlertDialog(builder)
}

suspend fun buildEnumPickerAlertDialog(
    platformContext: Any,
    theme: BeamTheme,
    style: suspend EnumPickerAlertDialogBuilder.() -> Unit
): BeamAlertDialogBuilder {
    val builder = EnumPickerAlertDialogBuilder(platformContext, theme)
    builder.style()
    return buildEnumPickerAlertDialog(builder)
}

@Composable
fun buildInputFieldAlertDialog(style: @Composable (InputFieldAlertDialogBuilder.() -> Unit)): BeamAlertDialogBuilder {
    val builder = InputFieldAlertDialogBuilder(platformContext(), theme)
    builder.style()
    return buildInputFieldAlertDialog(builder)
}

suspend fun buildInputFieldAlertDialog(
    platformContext: Any,
    theme: BeamTheme,
    style: suspend InputFieldAlertDialogBuilder.() -> Unit
): BeamAlertDialogBuilder {
    val builder = InputFieldAlertDialogBuilder(platformContext, theme)
    builder.style()
    return buildInputFieldAlertDialog(builder)
}

/**
 * Shows items as a single-choice list with selected checked. Returns the picked item, or null when
 * the dialog closes without a pick.
 */
suspend fun <T> showSelectionDialog(
    platformContext: Any,
    theme: BeamTheme,
    items: List<T>,
    selected: T,
    label: (T) -> String
): T? = suspendCancellableCoroutine { continuation ->
    val builder = EnumPickerAlertDialogBuilder(platformContext, theme)
    // The checked row is the index of selected in items; for example, items [A, B, C] with
    // selected B checks row 1, and tapping row 2 resumes the caller with C.
    builder.items(items.map(label), items.indexOf(selected)) {
        continuation.resume(items[it])
    }
    val dialog = buildEnumPickerAlertDialog(builder)
        .setOnDismissListener {
            // A pick has already resumed the caller; any other way of closing answers null.
            if (continuation.isActive) continuation.resume(null)
        }
        .show()
    // If the awaiting coroutine is cancelled, the dialog is dismissed; the dismiss listener then
    // finds the continuation inactive and does not resume it again.
    continuation.invokeOnCancellation { dialog.dismiss() }
}
