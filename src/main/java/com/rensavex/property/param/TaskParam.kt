package com.rensavex.property.param

/**
 * Every filter except houseNumber (empty by default) defaults to null, so callers set only what they need.
 */
class TaskParam(
    var houseNumber: String = "",
    var startTime: Long? = null,
    var endTime: Long? = null,
    var typeList: List<String>? = null,
    var processorkey: String? = null,
    var typekeyList: List<String>? = null,
    var searchTtitles: String? = null
) : BaseListParam()
