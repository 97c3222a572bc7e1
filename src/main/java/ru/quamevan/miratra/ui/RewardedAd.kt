/*
 * Lists the kinds of rewarded ad; AdBattery is the only one.
 */
package ru.quamevan.miratra.ui

enum class RewardedAd {
    AdBattery,
}
