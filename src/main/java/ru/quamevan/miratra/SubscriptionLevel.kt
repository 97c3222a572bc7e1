package ru.quamevan.miratra

import kotlinx.serialization.Serializable

/**
 * Every field but productId (the store's product, absent for levels sold only on the site) lacks a
 * default, so decoding fails if any other key is missing.
 */
@Serializable
data class SubscriptionLevel(
    val level: Int,
    val title: String,
    val price: String,
    val subscribeOrUpgradeUrl: String,
    val manageUrl: String,
    val productId: String? = null,
)
