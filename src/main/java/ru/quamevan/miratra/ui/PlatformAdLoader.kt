/*
 * Wraps the platform's rewarded-ad loader so shared UI code can load an ad and await its outcome
 * as a suspend call. setListener must be registered before loadAd, because only its onAdLoaded
 * callback stores the loaded ad in rewardedAd. showAd then reads that field, shows the ad on the
 * activity and turns the ad's event callbacks into one Boolean. Each shown ad is cleared
 * afterwards, so another load is needed before the next show.
 */
package ru.quamevan.miratra.ui

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlatformAdLoader(context: PlatformContext) {
    /**
     * The platform context must be an Activity, or construction fails with ClassCastException;
     * showAd needs it to display the ad.
     */
    private val activity = context as Activity
    private val adLoader =
        RewardedAdLoader(context as Context)
    var rewardedAd: com.yandex.mobile.ads.rewarded.RewardedAd? = null
    /**
     * Starts an asynchronous load; the result arrives only through the listener set by
     * setListener.
     */
    fun loadAd(id: RewardedAd) {
        when (id) {
            RewardedAd.AdBattery -> adLoader.loadAd(
                AdRequestConfiguration.Builder("R-M-17302099-2").build()
            )
        }
    }

    fun setListener(listener: AdLoadListener) {
        adLoader.setAdLoadListener(
            object : RewardedAdLoadListener {
                override fun onAdFailedToLoad(error: AdRequestError) {
                    listener.onAdFailedToLoad(RuntimeException(error.description))
                }

                override fun onAdLoaded(rewarded: com.yandex.mobile.ads.rewarded.RewardedAd) {
                    rewardedAd = rewarded
                    listener.onAdLoaded()
                }
            }
        )
    }

    // Suspends until the ad grants a reward (true) or fails / is dismissed without one, or no ad
    // is loaded (false)
    suspend fun showAd(): Boolean = suspendCoroutine { continuation ->
        rewardedAd?.run {
            setAdEventListener(
                object : RewardedAdEventListener {
                    // These flags let onAdDismissed skip resuming when a reward or a failure has
                    // already resumed, since a continuation from suspendCoroutine may be resumed
                    // only once.
                    var rewarded = false
                    var error = false

                    override fun onAdShown() {}

                    override fun onAdFailedToShow(adError: AdError) {
                        // Dropping the ad after it ends makes it single-use, so a later showAd
                        // resumes false until a new ad loads.
                        rewardedAd?.setAdEventListener(null)
                        rewardedAd = null
                        error = true
                        continuation.resume(false)
                    }

                    override fun onAdImpression(impressionData: ImpressionData?) {}

                    override fun onAdDismissed() {
                        rewardedAd?.setAdEventListener(null)
                        rewardedAd = null
                        if (!rewarded && !error) {
                            continuation.resume(false)
                        }
                    }

                    override fun onAdClicked() {}

                    override fun onRewarded(reward: Reward) {
                        rewarded = true
                        continuation.resume(true)
                    }
                }
            )
            show(activity)
        } ?: continuation.resume(false)
    }
}
