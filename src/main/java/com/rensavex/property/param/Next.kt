/*
 * Gson response model whose SerializedName keys match the field names, while bindle and primaryKey
 * stay untyped, so Gson fills them with whatever JSON shape arrives.
 */
package com.rensavex.property.param

import com.google.gson.annotations.SerializedName

data class Next(
    @SerializedName("bindle")
    var bindle: Any?,
    @SerializedName("message")
    var message: String,
    @SerializedName("primaryKey")
    var primaryKey: Any?,
    @SerializedName("success")
    var success: Boolean
)
