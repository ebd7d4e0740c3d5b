/*
 * Host callback given to setToolStyle, receiving a ToolStyleBean.
 */
package com.rensavex.property.webView

import com.rensavex.property.data.bean.ToolStyleBean

interface WebToolStyleCallback {
    fun toolStyle(bean: ToolStyleBean)
}
