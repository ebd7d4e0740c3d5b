/*
 * Describes a message-list reply as Gson maps it from JSON: an envelope holding a status code,
 * text, a success flag, a total count and a list of Row records. Each property is bound to its
 * JSON key by @SerializedName, so a Kotlin property can be renamed without changing the wire
 * format.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection and does not run this constructor, so a key missing from
 * the JSON can leave a property typed non-null, such as rows, holding null at runtime.
 */
data class Message(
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
    /**
     * Properties typed Any? take whatever Gson builds for the raw JSON value, such as a String,
     * Double, list or map. The flag fields isTop and isNotifyMove stay as Int rather than Boolean.
     */
    data class Row(
        @SerializedName("bizKey")
        var bizKey: Any?,
        @SerializedName("bizType")
        var bizType: Int,
        @SerializedName("categoryKey")
        var categoryKey: String?,
        @SerializedName("categoryType")
        var categoryType: Int,
        @SerializedName("content")
        var content: String,
        @SerializedName("cover")
        var cover: String?,
        @SerializedName("createTime")
        var createTime: Long,
        @SerializedName("createUser")
        var createUser: Any?,
        @SerializedName("dataParam")
        var dataParam: Any?,
        @SerializedName("featureAssetInstanceKey")
        var featureAssetInstanceKey: Any?,
        @SerializedName("featurePlatForm")
        var featurePlatForm: Any?,
        @SerializedName("featureSendAll")
        var featureSendAll: Int,
        @SerializedName("featureSex")
        var featureSex: Any?,
        @SerializedName("featureSourceType")
        var featureSourceType: String,
        @SerializedName("featureUserKey")
        var featureUserKey: String,
        @SerializedName("forwardType")
        var forwardType: Any?,
        @SerializedName("href")
        var href: String,
        @SerializedName("isNotifyMove")
        var isNotifyMove: Int,
        @SerializedName("isTop")
        var isTop: Int,
        @SerializedName("notifyType")
        var notifyType: Int?,
        @SerializedName("primaryKey")
        var primaryKey: String,
        @SerializedName("publishTime")
        var publishTime: Any?,
        @SerializedName("status")
        var status: Int,
        @SerializedName("tblMessageBizMapDtos")
        var tblMessageBizMapDtos: Any?,
        @SerializedName("title")
        var title: String,
        @SerializedName("updateTime")
        var updateTime: Long,
        @SerializedName("updateUser")
        var updateUser: Any?,
        @SerializedName("validFromTime")
        var validFromTime: Any?,
        @SerializedName("validToTime")
        var validToTime: Any?
    )
}
