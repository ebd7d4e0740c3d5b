/*
 * Immutable mapping record whose data class gives value equality, copy and toString across all
 * eleven constructor fields.
 */
package com.rensavex.property.data.bean

data class LiveMap(
    val bizId: String,
    val bizType: String,
    val categoryId: String,
    val createTime: Long,
    val createUser: String,
    val liveRoomId: String,
    val liveTimeId: String,
    val primaryKey: String,
    val status: Int,
    val updateTime: Long,
    val updateUser: String)
