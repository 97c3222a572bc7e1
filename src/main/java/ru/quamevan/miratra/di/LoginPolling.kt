/*
 * Polls the login check every five seconds while a login is in progress. On success it stores the
 * bearer token, loads user info, and clears the session id and both login jobs.
 */
package ru.quamevan.miratra.di

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

internal suspend fun CloudController.pollLogin() {
    while (true) {
        if (!isLoggingIn) break

        delay(5.seconds)

        try {
            val state = apiClient.loginCheck(loginSessionId ?: "")
            if (state.loggedIn) {
                // Cleared first so the loop exits at its next check.
                isLoggingIn = false
                prefs.cloudApiToken = state.bearer
                loadUserInfo()
                loginSessionId = null
                loginCheckJob?.cancel()
                loginAutoCancelJob?.cancel()
                loginCheckJob = null
                loginAutoCancelJob = null
            }
        } catch (e: Exception) {
            // After a failure the loop waits this extra five seconds, ten in total, before
            // checking again.
            delay(5.seconds)
            continue
        }
    }
}
