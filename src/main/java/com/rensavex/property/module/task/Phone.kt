/*
 * Holds the JSON reply of the phone lookup, mapped by Gson names; TaskViewModle wraps it in
 * BaseResponse.
 */
package com.rensavex.property.module.task

import com.google.gson.annotations.SerializedName

data class Phone(
    @SerializedName("bindle") var bindle: Any?,
    @SerializedName("message") var message: String,
    @SerializedName("phone") var phone: String,
    @SerializedName("primaryKey") var primaryKey: Any?,
    @SerializedName("success") var success: Boolean
)
