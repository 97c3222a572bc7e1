/*
 * Serializable wrapper for a single ok flag, kept as a value class.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class BoolResponse(val ok: Boolean)
