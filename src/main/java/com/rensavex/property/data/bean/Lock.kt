/*
 * Carries one lock's details parsed from JSON, each property bound to an explicit Gson key.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

data class Lock(
    @SerializedName("address")
    var address: String,
    @SerializedName("houseId")
    var houseId: String,
    @SerializedName("instanceId")
    var instanceId: String,
    @SerializedName("lockType")
    var lockType: String,
    @SerializedName("taskId")
    var taskId: String
)
