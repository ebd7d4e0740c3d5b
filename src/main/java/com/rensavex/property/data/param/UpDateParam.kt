package com.rensavex.property.data.param

/**
 * activityStatus: 1 to start an activity, 2 to end it.
 */
class UpDateParam {
    var primaryKey: String? = null
    var activityStatus: Int = 0
}
