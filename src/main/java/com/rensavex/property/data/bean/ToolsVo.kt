/*
 * Holds one menu or tool entry as Gson builds it from JSON. Each field is tied to its JSON key
 * through @SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? take whatever Gson finds: a JSON number becomes a Double, a string a String,
 * an object a map. parentId, level and hasLeaf are kept as plain values, and no tree is built from
 * them here.
 */
data class ToolsVo(
    @SerializedName("authCode") var authCode: String,
    @SerializedName("categoryId") var categoryId: String,
    @SerializedName("code") var code: String,
    @SerializedName("createTime") var createTime: Long,
    @SerializedName("createUser") var createUser: String,
    @SerializedName("description") var description: String,
    @SerializedName("groupNumber") var groupNumber: Any?,
    @SerializedName("hasLeaf") var hasLeaf: Int,
    @SerializedName("icon") var icon: String,
    @SerializedName("isUsed") var isUsed: Boolean,
    @SerializedName("jumpType") var jumpType: Any?,
    @SerializedName("level") var level: Int,
    @SerializedName("location") var location: Any?,
    @SerializedName("menuPath") var menuPath: String,
    @SerializedName("menuUrl") var menuUrl: String,
    @SerializedName("name") var name: String,
    @SerializedName("parentId") var parentId: String,
    @SerializedName("primaryKey") var primaryKey: String,
    @SerializedName("showFlag") var showFlag: Int,
    @SerializedName("sortNo") var sortNo: Int,
    @SerializedName("ssoUrl") var ssoUrl: Any?,
    @SerializedName("status") var status: Int,
    @SerializedName("token") var token: Any?,
    @SerializedName("type") var type: String,
    @SerializedName("updateTime") var updateTime: Long,
    @SerializedName("updateUser") var updateUser: String
)
