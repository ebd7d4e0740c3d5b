/*
 * Holds the JSON reply of a paged task query. The envelope carries code, message, success and
 * total, and rows holds one Row per task with its fields, states, people and timestamps. Gson
 * fills both classes by reflection through their @SerializedName keys.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so a key missing from the JSON leaves a
 * non-null property such as message or rows null at runtime, and callers cannot rely on the Kotlin
 * types alone. rows is List<Row?>, so its elements may be null too.
 */
data class TaskVo(
    @SerializedName("code")
    var code: String,
    @SerializedName("key")
    var key: Any?,
    @SerializedName("message")
    var message: String,
    @SerializedName("rows")
    var rows: List<Row?>,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("total")
    var total: Int
){
    /**
     * Each Any? property holds whatever Gson makes of the raw value: a JSON number such as 5
     * arrives as the Double 5.0, and an object arrives as a map. The null defaults of endDate and
     * expireTime apply only when Kotlin code calls the constructor. Under Gson's default naming,
     * auditName, receiveFlag and transferFlag have no annotation and match keys of the same name.
     */
    data class Row(
        @SerializedName("agentid")
        var agentid: String,
        @SerializedName("applicationNum")
        var applicationNum: Any?,
        @SerializedName("createTime")
        var createTime: Long,
        @SerializedName("createTimeDesc")
        var createTimeDesc: String?,
        @SerializedName("createUser")
        var createUser: Any?,
        @SerializedName("date")
        var date: Long,
        @SerializedName("dealTime")
        var dealTime: Long,
         @SerializedName("endDate")
        var endDate: Long? = null,
        @SerializedName("expireTime")
        var expireTime: Long? = null,
        var auditName: String?,
        @SerializedName("fieldList")
        var fieldList: List<Field>,
        @SerializedName("id")
        var id: Int,
        @SerializedName("loginApi")
        var loginApi: Any?,
        @SerializedName("mobileDetailUrl")
        var mobileDetailUrl: String,
        @SerializedName("pcDetailUrl")
        var pcDetailUrl: String,
        @SerializedName("primaryKey")
        var primaryKey: Any?,
        @SerializedName("priority")
        var priority: Int,
        @SerializedName("processor")
        var processor: String,
        @SerializedName("processorPhone")
        var processorPhone: String,
        @SerializedName("processorkey")
        var processorkey: String,
        @SerializedName("remark")
        var remark: String,
        @SerializedName("sender")
        var sender: String,
        @SerializedName("senderkey")
        var senderkey: String,
        @SerializedName("startDate")
        var startDate: Any?,
        @SerializedName("state")
        var state: String,
        @SerializedName("stateName")
        var stateName: String,
        @SerializedName("status")
        var status: String,
        @SerializedName("statusName")
        var statusName: String,
        @SerializedName("suspend")
        var suspend: Int,
        @SerializedName("taskid")
        var taskid: Any?,
        @SerializedName("title")
        var title: String,
        @SerializedName("type")
        var type: String,
        @SerializedName("typekey")
        var typekey: Any?,
        @SerializedName("updateTime")
        var updateTime: Long,
        @SerializedName("updateUser")
        var updateUser: Any?,
        @SerializedName("url")
        var url: String,
        @SerializedName("workState")
        var workState: Any?,
        @SerializedName("workStateName")
        var workStateName: Any?,
        @SerializedName("workType")
        var workType: String,
        @SerializedName("workid")
        var workid: String,
        var receiveFlag: Boolean,
        var transferFlag: Boolean
    )
}
