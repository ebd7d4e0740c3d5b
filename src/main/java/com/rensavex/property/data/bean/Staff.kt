/*
 * Gson-mapped staff member carrying just a user ID and name.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

data class Staff(
    @SerializedName("userId")
    var userId: String,
    @SerializedName("userName")
    var userName: String
)
