/*
 * Holds the code, key, message and success values mapped from the same-named JSON keys; key is
 * untyped and nullable.
 */
package com.syvara.property.face

import com.google.gson.annotations.SerializedName

data class RecognitionBean(
    @SerializedName("code")
    var code: String,
    @SerializedName("key")
    var key: Any?,
    @SerializedName("message")
    var message: String,
    @SerializedName("success")
    var success: Boolean
) {
}
