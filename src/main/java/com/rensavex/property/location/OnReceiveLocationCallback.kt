/*
 * Receives each fix from MyLocationClient; the location may be null.
 */
package com.rensavex.property.location

import com.baidu.location.BDLocation

fun interface OnReceiveLocationCallback {
    fun onReceiveLocation(location: BDLocation?)
}
