/*
 * Serializable user record in which only the avatar URL is optional, defaulting to null.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val id: String,
    val displayName: String,
    val avatarUrl: String? = null,
    val currentLevel: Int,
)
