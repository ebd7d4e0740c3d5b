/*
 * Describes one work task item: its name, task id, receive and transfer flags, optional time
 * description, type and url, plus an audit state with a display name and color.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson binds JSON keys to the annotated properties; the fields without annotations match keys by
 * their own property names.
 */
data class WorksBean(
    @SerializedName("name")var name:String,
    @SerializedName("receiveFlag")var receiveFlag:Boolean,
    @SerializedName("taskId")var taskId:String,
    var createTimeDesc:String? = "",
    var type:String?="",
    var url:String? = "",
    @SerializedName("transferFlag")var transferFlag:Boolean,
    var auditName:String,var auditColor:String,var audit:Int
)
