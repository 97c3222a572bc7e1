package ru.quamevan.miratra.ui

import androidx.compose.runtime.Composable

/**
 * Composable variant: the context and theme come from the current composition.
 */
@Composable
actual fun buildAlertDialog(style: @Composable (AlertDialogBuilder.() -> Unit)): BeamAlertDialogBuilder {
    val builder = AlertDialogBuilder(platformContext(), theme)
    // style has to run first, because building the dialog reads the settings it leaves on the
    // builder.
    builder.style()
    return buildAlertDialog(builder)
}

/**
 * Suspend variant for callers outside composition: context and theme are passed in, and style
 * itself may suspend.
 */
actual suspend fun buildAlertDialog(
    platformContext: Any,
    theme: BeamTheme,
    style: suspend AlertDialogBuilder.() -> Unit
): BeamAlertDialogBuilder {
    val builder = AlertDialogBuilder(platformContext, theme)
    builder.style()
    return buildAlertDialog(builder)
}

@Composable
actual fun buildEnumPickerAlertDialog(style: @Composable (EnumPickerAlertDialogBuilder.() -> Unit)): BeamAlertDialogBuilder {
    val builder = EnumPickerAlertDialogBuilder(platformContext(), theme)
    builder.style()
    return buildEnumPickerAlertDialog(builder)
}

actual suspend fun buildEnumPickerAlertDialog(
    platformContext: Any,
    theme: BeamTheme,
    style: suspend EnumPickerAlertDialogBuilder.() -> Unit
): BeamAlertDialogBuilder {
    val builder = EnumPickerAlertDialogBuilder(platformContext, theme)
    builder.style()
    return buildEnumPickerAlertDialog(builder)
}

@Composable
actual fun buildInputFieldAlertDialog(style: @Composable (InputFieldAlertDialogBuilder.() -> Unit)): BeamAlertDialogBuilder {
    val builder = InputFieldAlertDialogBuilder(platformContext(), theme)
    builder.style()
    return buildInputFieldAlertDialog(builder)
}

actual suspend fun buildInputFieldAlertDialog(
    platformContext: Any,
    theme: BeamTheme,
    style: suspend InputFieldAlertDialogBuilder.() -> Unit
): BeamAlertDialogBuilder {
    val builder = InputFieldAlertDialogBuilder(platformContext, theme)
    builder.style()
    return buildInputFieldAlertDialog(builder)
}
