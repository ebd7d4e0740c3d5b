/*
 * Holds one rule from JSON: a remark, a string key and an integer value.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

data class Menu(
    @SerializedName("remark")
    var remark: String,
    @SerializedName("ruleKey")
    var ruleKey: String,
    @SerializedName("ruleValue")
    var ruleValue: Int
)
