/*
 * Host callback given to showRightMenu, receiving the whole list of menu entries.
 */
package com.rensavex.property.webView

import com.rensavex.property.data.bean.RightMenuInBean

interface WebRightMenuCallback {
    fun rightMenu(list : List<RightMenuInBean>)
}
