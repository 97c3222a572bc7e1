/*
 * Holds subscription level thresholds and limits for each feature, plus the level list and
 * constants, as one kotlinx-serializable value.
 */
package ru.quamevan.miratra

import kotlinx.serialization.Serializable

/**
 * alreadySubscribedInfoUrl has no default, so decoding fails without it; omitted levels become -1
 * and omitted limits 0.
 */
@Serializable
data class UserFeatures(
    val earlyAccessLevel: Int = -1,

    val syncRequiredLevel: Int = -1,
    val crossSyncRequiredLevel: Int = -1,

    val aiGeneratorRequiredLevel: Int = -1,
    val aiGeneratorModelsPerMonth: Int = 0,

    val remoteAccessLevel: Int = -1,
    val remoteAccessPrintersLimit: Int = 0,

    val adFreeLevel: Int = -1,
    val alreadySubscribedInfoUrl: String,

    val levels: List<SubscriptionLevel> = emptyList(),

    val constants: SubscriptionConstants = SubscriptionConstants()
)
