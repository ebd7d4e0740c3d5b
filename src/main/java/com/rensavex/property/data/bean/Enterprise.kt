/*
 * Describes an enterprise and its positions; every field is nullable, so readers must handle
 * absent values.
 */
package com.rensavex.property.data.bean

data class Enterprise(
    var enterpriseid: String?,
    var enterpriseName: String?,
    var enterprisePhotograph: String?,
    var positionList: List<PositionListVo>?,
)
