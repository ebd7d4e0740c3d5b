/*
 * Gson response holding code, message, a success flag and the JSON "extend" field mapped to key.
 */
package com.rensavex.property.module.business

import com.google.gson.annotations.SerializedName

data class getBusiness(
    @SerializedName("code")
    var code: String,
    @SerializedName("extend")
    var key: Any?,
    @SerializedName("message")
    var message: String,
    @SerializedName("success")
    var success: Boolean
)
