/*
 * Holds one activity's data; the generated equals, hashCode and copy cover all sixteen fields,
 * with four non-null Long times and string coordinates.
 */
package com.rensavex.property.data.bean

data class ActivityVo(
    val address: String?,
    val coverUrl: String?,
    val activityUrl: String?,
    val endTime: Long,
    val latitude: String?,
    val longitude: String?,
    val primaryKey: String?,
    val beginTime: Long,
    val enrollStartTime: Long,
    val enrollEndTime: Long,
    val name: String?,
    val attendCount: String?,
    val finishFlag:Boolean,
    val applyFlag:Boolean,
    val activityStatus:Int,
    val avatarUrls:List<String>?
)
