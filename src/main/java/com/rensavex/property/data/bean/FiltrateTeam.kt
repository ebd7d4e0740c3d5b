/*
 * Gson-mapped organisation with its id, name and list of Staff entries.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

data class FiltrateTeam(
    @SerializedName("orgId")
    var orgId: String,
    @SerializedName("orgName")
    var orgName: String,
    @SerializedName("staffList")
    var staffList: List<Staff>
)
