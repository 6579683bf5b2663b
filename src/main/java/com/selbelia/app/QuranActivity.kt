package com.selbelia.app

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The Quran for reading: a web page in a WebView made in code, since the app has no layout for it.
 */
class QuranActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Links stay inside this screen rather than opening a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl("https://quran.com/")
    }
}
