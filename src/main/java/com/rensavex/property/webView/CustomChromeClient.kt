package com.rensavex.property.webView

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Passes the page title, the load progress and geolocation requests on to the hosting screen.
 * File choosing is left to subclasses (openFileChooser for old WebViews, onShowFileChooser from
 * API 21).
 */
open class CustomChromeClient(private val callback: CustomChromeClientCallback) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        callback.getTitle(title ?: "")
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callback.getProgress(newProgress)
    }

    /**
     * The page may use the location; the screen asks the user for the runtime permission.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, permissionsCallback: GeolocationPermissions.Callback?) {
        permissionsCallback?.invoke(origin, true, false)
        callback.locationPermissions()
    }

    /**
     * File input of WebViews before API 21 (hidden API, called by name).
     */
    override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?, capture: String?) {
    }

    interface CustomChromeClientCallback {
        fun getTitle(title: String)

        fun getProgress(progress: Int)

        fun locationPermissions()
    }
}
