/*
 * One live-room message where only userName and type are required and the other fields have
 * defaults.
 */
package com.rensavex.property.data.bean

/**
 * The counters default to one, onlineMemberNum as the String "1" and goodNum as the Int 1.
 */
data class LiveCustomMessage(
    val userName: String,
    val type: Int,
    val content: String = "",
    val luckyDrawId: String = "",
    val questionnaireId: String = "",
    val liveRoomId: String = "",
    val liveRecordId: String = "",
    val liveTimeId: String = "",
    val userAvatar: String = "",
    val messageType:String="",
    val onlineMemberNum:String="1",
    val goodNum:Int=1
)
