/*
 * Describes one live broadcast session: room and record ids, title, cover and video urls, paid and
 * points settings, status codes, subscription count, create and update audit data, and a list of
 * LiveMap entries.
 */
package com.rensavex.property.data.bean

/**
 * Fields typed Any accept a value of any type, so code reading amount, endTime, pointsType,
 * pointsValue, recordTaskId or videoUrl must check the runtime type first.
 */
data class liveTime(
    val amount: Any,
    val coverUrl: String,
    val createTime: Long,
    val createUser: String,
    val description: String,
    val endTime: Any,
    val isPaid: Int,
    val liveMapList: List<LiveMap>,
    val liveRoomId: String,
    val liveStatus: Int,
    val pointsType: Any,
    val pointsValue: Any,
    val primaryKey: String,
    val recordTaskId: Any,
    val startTime: Long,
    val status: Int,
    val subscriptionNumber: Int,
    val title: String,
    val updateTime: Long,
    val updateUser: String,
    val videoUrl: Any
)
