/*
 * Holds three nullable strings, all defaulting to null, so PositionListVo() is valid.
 */
package com.rensavex.property.data.bean

data class PositionListVo(
    var employeeKey: String? = null,
    var positionKey: String? = null,
    var positionName: String? = null,
)
