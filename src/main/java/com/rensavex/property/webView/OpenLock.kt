/*
 * Callback through which MyWebView.initOpenDoor delivers a LockBean to the host.
 */
package com.rensavex.property.webView

import com.rensavex.property.data.bean.LockBean

interface OpenLock {
    fun openLock(data: LockBean)
}
