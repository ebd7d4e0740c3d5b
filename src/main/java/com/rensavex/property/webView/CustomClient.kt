/*
 * Sets up the bridge WebView's client so that any SSL certificate error cancels the load. When the
 * custom page-finished hook fires, the parent's handling runs before the shared
 * WebRegisterHelper's load is triggered.
 */
package com.rensavex.property.webView

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.fennolia.base.jsbridge.BridgeWebView
import com.fennolia.base.jsbridge.BridgeWebViewClient

class CustomClient(webView: BridgeWebView,private val webRegisterHelper: WebRegisterHelper) : BridgeWebViewClient(webView) {

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
        // Reject pages whose certificate cannot be verified
        handler?.cancel()
    }

    override fun onCustomPageFinishd(view: WebView, url: String) {
        super.onCustomPageFinishd(view, url)
        webRegisterHelper.load()
    }
}
