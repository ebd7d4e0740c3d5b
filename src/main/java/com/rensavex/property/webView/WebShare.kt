/*
 * Callback shared by shareData and shareLink. popShow is false when callers omit it.
 */
package com.rensavex.property.webView

import com.rensavex.property.data.bean.ShareLink

interface WebShare {
    fun shareData(shareBean: ShareLink,operaData: Any?,popShow:Boolean = false)
}
