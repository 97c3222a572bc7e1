package ru.quamevan.miratra

import kotlinx.serialization.Serializable

/**
 * Fixed addresses the server hands out with the features; regUrl is where new accounts register.
 */
@Serializable
data class SubscriptionConstants(
    val regUrl: String = "https://my.vendor.example/register.php?ref=8",
)
