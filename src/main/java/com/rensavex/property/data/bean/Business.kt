/*
 * Holds the parsed form of a list reply, with Gson mapping each JSON key named in @SerializedName
 * onto a field. The outer class carries the call's outcome and count, and each nested Row carries
 * one record. Rows pair numeric codes such as status, type, source and budget with a matching name
 * string, so display text arrives ready and needs no lookup. Row labels come as name and style
 * pairs. All fields are var, so code can change them in place after parsing.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

/**
 * success and code report the outcome and message carries its text; key is typed Any?, so any JSON
 * shape or null fits there. total is kept apart from rows, so it can differ from rows.size.
 */
data class Business(
    @SerializedName("action")
    var action: String,
    @SerializedName("code")
    var code: String,
    @SerializedName("key")
    var key: Any?,
    @SerializedName("message")
    var message: String,
    @SerializedName("rows")
    var rows: List<Row>,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("total")
    var total: Int
) {
    data class Row(
        var isSelectCchenkbox: Boolean = false,
        @SerializedName("action")
        var action: List<String>,
        @SerializedName("allocatedDate")
        var allocatedDate: Long,
        @SerializedName("budget")
        var budget: Int,
        @SerializedName("budgetName")
        var budgetName: String,
        @SerializedName("clienteleName")
        var clienteleName: String,
        @SerializedName("clientelePhone")
        var clientelePhone: String,
        @SerializedName("clienteleSex")
        var clienteleSex: Int,
        @SerializedName("clienteleWx")
        var clienteleWx: String,
        @SerializedName("createTime")
        var createTime: Long,
        @SerializedName("expireDate")
        var expireDate: Long,
        @SerializedName("followDate")
        var followDate: Long?,
        @SerializedName("fromName")
        var fromName: Any?,
        @SerializedName("fromPhone")
        var fromPhone: Any?,
        @SerializedName("houseStyle")
        var houseStyle: String,//房屋类型
        @SerializedName("label")
        var label: List<Label>,
        @SerializedName("livingDate")
        var livingDate: Int,
        @SerializedName("livingDateName")
        var livingDateName: String,
        @SerializedName("opportunityPrimaryKey")
        var opportunityPrimaryKey: String,
        @SerializedName("opportunityStatus")
        var opportunityStatus: Int,
        @SerializedName("opportunityStatusName")
        var opportunityStatusName: String,
        @SerializedName("opportunityType")
        var opportunityType: Int,
        @SerializedName("opportunityTypeName")
        var opportunityTypeName: String,
        @SerializedName("outstandingAchievementEmployeeKey")
        var outstandingAchievementEmployeeKey: String,
        @SerializedName("outstandingAchievementEmployeeName")
        var outstandingAchievementEmployeeName: String,
        @SerializedName("recordStatus")
        var recordStatus: Int?,
        @SerializedName("recordStatusName")
        var recordStatusName: String?,
        @SerializedName("source")
        var source: Int,
        @SerializedName("sourceName")
        var sourceName: String,
        @SerializedName("timeoutLabel")
        var timeoutLabel: String,
        var createUserName: String,
        @SerializedName("url")
        var url: String,
    ) {
        // One tag on a row: name is its text and style is a string sent alongside it, both stored
        // as received.
        data class Label(
            @SerializedName("name")
            var name: String,
            @SerializedName("style")
            var style: String
        )
    }
}
