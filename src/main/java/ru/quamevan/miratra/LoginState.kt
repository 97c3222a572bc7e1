/*
 * Serializable login flag with an optional bearer string, null by default.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
data class LoginState(
    val loggedIn: Boolean,
    val bearer: String? = null,
)
