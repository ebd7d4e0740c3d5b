/*
 * Gson-mapped pair of a task type code and its display name.
 */
package com.rensavex.property.module.work.test

import com.google.gson.annotations.SerializedName

data class WorkConstantBean(
        @SerializedName("taskType") var taskType: String,
        @SerializedName("taskTypeName") var taskTypeName: String
)
