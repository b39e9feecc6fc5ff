package ru.pelraro.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows the web page of a payment (a payment, a receipt, the payment center): the URL of its
 * extra [EXTRA_URL], in a web view whose links open in it.
 */
class PaymentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "extra_url"

        @JvmStatic
        fun createIntent(context: Context, url: String): Intent = Intent(context, PaymentActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
