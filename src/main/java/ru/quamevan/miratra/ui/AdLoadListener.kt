/*
 * Callback contract for ad loading: implementers hear of success, or get the exception behind a
 * failure.
 */
package ru.quamevan.miratra.ui

interface AdLoadListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(e: Exception)
}
