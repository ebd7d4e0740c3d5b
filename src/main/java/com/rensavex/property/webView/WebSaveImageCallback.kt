/*
 * Single-method callback given to saveImage, so a lambda can implement it.
 */
package com.rensavex.property.webView

import com.rensavex.property.data.bean.SaveImageBean

fun interface WebSaveImageCallback {
    fun saveImage(bean: SaveImageBean)
}
