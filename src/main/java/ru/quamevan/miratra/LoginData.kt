/*
 * Serializable record of a session: its URL, identifier and expiry value.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
data class LoginData(
    val url: String,
    val sessionId: String,
    val expiresAt: Long,
)
