package ru.quamevan.miratra

import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so decoding fails if any key is missing.
 */
@Serializable
data class SubscriptionLevel(
    val level: Int,
    val title: String,
    val price: String,
    val subscribeOrUpgradeUrl: String,
    val manageUrl: String,
)
