/*
 * Immutable live-room status snapshot holding stream URLs, schedule times, names and image
 * addresses, with data-class equality and copy.
 */
package com.rensavex.property.data.bean

/**
 * onlineMemberNum is held as a String, unlike the Long time fields.
 */
data class LiveStatusBean(
    val identity: Int,
    val imGroupId: String,
    val liveStatus: Int, //直播状态
    val nextLiveTime: Long, //下一期直播时间
    val primaryKey: String,
    val pullUrl: String, //直播拉流地址
    val pushUrl: String, //直播推流地址
    val liveRecordId: String, //直播记录ID
    val activityName: String,
    val roomName: String,
    val activityAlbumKey: String,
    val liveRecordStartTime: Long, //本期直播开始时间
    val appDownloadQrcodeUrl: String, //app下载二维码地址
    val coverUrl: String, //封面url
    val onlineMemberNum: String,
    val liveTime: liveTime
)
