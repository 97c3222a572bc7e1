// Stand-in for the ad SDK's rewarded ads (com.yandex.mobile.ads.rewarded), which are not served
// here: a load answers a blank ad at once; showing it reports shown, rewarded and dismissed, in that
// order, on the main thread. Only the members the app calls.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface Reward

interface RewardedAdLoadListener {
    fun onAdLoaded(rewarded: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
    fun onRewarded(reward: Reward)
}

class RewardedAd internal constructor() {
    private var listener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdShown()
            listener?.onRewarded(object : Reward {})
            listener?.onAdDismissed()
        }
    }
}

class RewardedAdLoader(context: Context) {
    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(RewardedAd()) }
    }
}
