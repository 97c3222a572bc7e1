/*
 * Waits until a login session expires, then cancels the login.
 */
package ru.quamevan.miratra.di

import kotlinx.coroutines.delay

import ru.quamevan.miratra.LoginData

internal suspend fun CloudController.cancelLoginAfterExpiry(data: LoginData) {
    // expiresAt is given in seconds
    delay(data.expiresAt * 1000L - time.realTimeMillis)
    // For example, expiresAt 1000 s with the clock at 999000 ms waits 1000 ms; an expiry already
    // in the past gives a non-positive delay, which returns at once.
    cancelLogin(true)
}
