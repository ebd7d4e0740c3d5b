/*
 * Host callback given to setWebHeadStyle, receiving a WebHeadStyle bean.
 */
package com.rensavex.property.webView

import com.rensavex.property.data.bean.WebHeadStyle

interface WebHead {
    fun initHeadStyle(bean : WebHeadStyle)
}
