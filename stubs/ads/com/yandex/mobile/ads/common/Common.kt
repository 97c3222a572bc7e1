// Stand-in for the ad SDK (com.yandex.mobile.ads), which is not served here: the request and error
// types the app calls, with only the members it calls. No request goes anywhere.
package com.yandex.mobile.ads.common

enum class AdTheme { LIGHT, DARK }

class AdRequest private constructor() {
    class Builder {
        fun setPreferredTheme(theme: AdTheme) = this

        fun build() = AdRequest()
    }
}

class AdRequestConfiguration private constructor() {
    class Builder(adUnitId: String) {
        fun build() = AdRequestConfiguration()
    }
}

class AdRequestError(val description: String)

class AdError

interface ImpressionData
