/*
 * Host callback given to chooseMedia, receiving the request as a ChooseMediaBean.
 */
package com.rensavex.property.webView

import com.rensavex.property.data.bean.ChooseMediaBean

/***
 * bridge
 */
interface WebMediaCallback {
    fun chooseMedia(bean : ChooseMediaBean)
}
