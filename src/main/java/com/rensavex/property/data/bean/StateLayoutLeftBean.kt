package com.rensavex.property.data.bean

/**
 * A row of the left column of the house-condition grid: a building or unit name, and whether it is
 * the selected one.
 */
class StateLayoutLeftBean {
    var name: String? = null
    var type: Boolean = false
}
