/*
 * List response wrapper; rows is filled from either the "rows" or the "data" JSON key.
 */
package com.quavivio.core.net.base

import com.google.gson.annotations.SerializedName

data class BaseListData<data>(
    val code: String?,
    val message: String?,
    @SerializedName(
        value = "rows",
        alternate = ["data"]
    )
    val rows: List<data>?,
    val success: Boolean,

    val total: Int,

    var action: String?
)
