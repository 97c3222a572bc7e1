/*
 * Serializable record of a printer's id, name, token and public URL.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
data class RemotePrinter(
    val id: String,
    val name: String,
    val token: String,
    val publicUrl: String
)
