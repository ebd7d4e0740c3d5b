/*
 * Host callback registered through MyWebView.setWebBack, taking one boolean flag.
 */
package com.rensavex.property.webView

interface WebBackCallBack {
    fun webBack(hasData:Boolean)
}
