/*
 * Maps a JSON response listing organizations, each with its staff, into objects. Row and Staff
 * implement IWheelEntity so that wheel pickers can list them. The SerializedName keys keep the
 * JSON mapping when properties are renamed.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName
import com.zyyoona7.wheel.IWheelEntity

data class Team(
    @SerializedName("code")
    var code: String,
    @SerializedName("key")
    var key: Any?,
    @SerializedName("message")
    var message: String,
    @SerializedName("rows")
    var rows: List<Row>,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("total")
    var total: Int
) {
    data class Row(
        @SerializedName("orgId")
        var orgId: String,
        @SerializedName("orgName")
        var orgName: String,
        @SerializedName("staffList")
        var staffList: List<Staff>
    ) : IWheelEntity {

        /**
         * Wheel pickers label each organization by its name.
         */
        override fun getWheelText(): String = orgName
    }

    data class Staff(
        @SerializedName("userId")
        var userId: String,
        @SerializedName("userName")
        var userName: String
    ) : IWheelEntity {
        /**
         * Wheel pickers label each staff entry by its user name.
         */
        override fun getWheelText(): String = userName
    }
}
