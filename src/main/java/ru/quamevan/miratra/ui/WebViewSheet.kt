package ru.quamevan.miratra.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The language the calibration pages are asked for in: Russian in a Russian locale, English
 * otherwise.
 */
fun getK3DLanguage(): String = if (Locale.current.language == "ru") "ru" else "en"

/**
 * Shows the page at url in a large bottom sheet holding a WebView (tagged with key), over the bed
 * of state. A swipe down scrolls the page rather than closing the sheet; its cancel button closes
 * it.
 */
@SuppressLint("SetJavaScriptEnabled")
fun showWebViewSheet(context: Any, state: BedState, title: String, url: String, key: String) {
    showBottomSheet(
        context,
        title,
        height = BottomSheetHeight.Large,
        cancelButton = { dismiss() },
        allowSwipeDown = false
    ) {
        AndroidView(
            factory = {
                WebView(it).apply {
                    tag = key
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
