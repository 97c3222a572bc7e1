/*
 * Describes one snackbar message: a title given either as a string resource or as plain text, a
 * type, a lifetime, a tag and a progress state.
 */
package ru.quamevan.miratra.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlin.uuid.Uuid
import org.jetbrains.compose.resources.StringResource

/**
 * Only the two secondary constructors call this one, so exactly one of title and titleString is
 * non-null.
 */
class Snackbar private constructor(
    val title: StringResource?,
    val titleString: String?,

    val type: SnackbarType,

    val lifetime: Long,

    val tag: String,
    val progress: State<Float>
) {
    constructor(
        title: StringResource,
        type: SnackbarType = SnackbarType.Done,
        lifetime: Long = when (type) {
            SnackbarType.Loading -> 0L
            SnackbarType.Warning, SnackbarType.Error -> 5000L
            else -> 2500L
        },
        tag: String = Uuid.random().toString(),
        progress: State<Float> = mutableStateOf(-1f)
    ) : this(title, null, type, lifetime, tag, progress)

    constructor(
        titleString: String,
        type: SnackbarType = SnackbarType.Done,
        lifetime: Long = when (type) {
            SnackbarType.Loading -> 0L
            SnackbarType.Warning, SnackbarType.Error -> 5000L
            else -> 2500L
        },
        tag: String = Uuid.random().toString(),
        progress: State<Float> = mutableStateOf(-1f)
    ) : this(null, titleString, type, lifetime, tag, progress)
}
