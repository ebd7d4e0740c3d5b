/*
 * Project record deserialized by Gson, with a selection flag.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

data class Project(
    @SerializedName("choose")
    var choose: Boolean,
    @SerializedName("name")
    var name: String,
    @SerializedName("primaryKey")
    var primaryKey: String
) {
    /**
     * String form is only the name, dropping choose and primaryKey.
     */
    override fun toString(): String {
        return name
    }
}
