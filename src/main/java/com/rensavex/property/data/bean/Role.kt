/*
 * Gson-mapped role record with a change flag.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

data class Role(
    @SerializedName("isChange")
    var isChange: Boolean,
    @SerializedName("roleCode")
    var roleCode: String,
    @SerializedName("roleId")
    var roleId: String,
    @SerializedName("roleName")
    var roleName: String
) {
    /**
     * Gson can set roleName to null despite its type, so the elvis then returns an empty string.
     */
    override fun toString(): String {
        return roleName ?: ""
    }


}
