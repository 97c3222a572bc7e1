// Stand-in for the ad SDK's banner (com.yandex.mobile.ads.banner), which is not served here: the
// banner is a plain empty view of the size it is given; loading does nothing. Only the members the
// app calls.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.view.View
import com.yandex.mobile.ads.common.AdRequest

class BannerAdSize private constructor(val height: Int) {
    companion object {
        @JvmStatic
        fun stickySize(context: Context, width: Int) = BannerAdSize(50)
    }
}

class BannerAdView(context: Context) : View(context) {
    fun setAdUnitId(id: String) {}

    fun setAdSize(size: BannerAdSize) {
        minimumHeight = (size.height * resources.displayMetrics.density).toInt()
    }

    fun loadAd(request: AdRequest) {}
}
