/*
 * Holds filter option lists that Gson reads from one JSON object, with one list of TagType per key
 * named in each SerializedName.
 */
package com.rensavex.property.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin types are non-null, but Gson can still leave a field null when its key is absent.
 */
data class FiltrateConstant(
    @SerializedName("approveType")
    var approveType: List<TagType>,
    @SerializedName("majorEvent")
    var majorEvent: List<TagType>,
    @SerializedName("roomState")
    var roomState: List<TagType>,
    @SerializedName("taskStatus")
    var taskStatus: List<TagType>,
    @SerializedName("taskType")
    var taskType: List<TagType>,
    @SerializedName("todoType")
    var todoType: List<TagType>,
    @SerializedName("urgentType")
    var urgentType: List<TagType>
)
