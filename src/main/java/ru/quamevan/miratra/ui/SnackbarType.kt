/*
 * Kinds of snackbar; a snackbar's type picks its default lifetime in Snackbar's constructors.
 */
package ru.quamevan.miratra.ui

enum class SnackbarType {
    Done,
    Warning,
    Info,
    Error,
    Loading
}
