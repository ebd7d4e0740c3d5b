/*
 * Pairs a non-null type string with a non-null ShareData value.
 */
package com.rensavex.property.data.bean

data class WeChatShareBean(
    val type :String,
    val data :ShareData
    )
