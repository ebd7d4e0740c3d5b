/*
 * Gson-mapped MT430 lock data: each SerializedName ties a property to the JSON key of the same
 * name, and all six fields are mutable and declared non-null.
 */
package com.rensavex.property.module.lock

import com.google.gson.annotations.SerializedName

data class MT430Data(
    @SerializedName("certificateUserKey")
    var certificateUserKey: String,
    @SerializedName("deviceId")
    var deviceId: String,
    @SerializedName("expireTime")
    var expireTime: Long,
    @SerializedName("marsAppId")
    var marsAppId: String,
    @SerializedName("marsPwdId")
    var marsPwdId: String,
    @SerializedName("token")
    var token: String
)
