/*
 * Pairs a url with an OpenLiveBean payload as one immutable value.
 */
package com.rensavex.property.data.bean

data class StartNativeToBean (
    val url: String,
    val data: OpenLiveBean
)
