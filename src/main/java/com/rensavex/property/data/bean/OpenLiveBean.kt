/*
 * Pairs the liveTimeId and liveRoomId strings, both required and non-null.
 */
package com.rensavex.property.data.bean

data class OpenLiveBean(
    val liveTimeId: String,
    val liveRoomId: String
)
