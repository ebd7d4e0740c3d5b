/*
 * Gson-mapped lock data whose SerializedName keys match the property names; all five fields are
 * mutable, declared non-null strings.
 */
package com.rensavex.property.module.lock

import com.google.gson.annotations.SerializedName

data class YundingBean(
    @SerializedName("bleVersion")
    var bleVersion: String,
    @SerializedName("lockModel")
    var lockModel: String,
    @SerializedName("token")
    var token: String,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("yunDingDeviceId")
    var yunDingDeviceId: String
)
