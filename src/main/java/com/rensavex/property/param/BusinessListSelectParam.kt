/*
 * Like BusinessListParam but every field is required and Int except houseType and keyword, with a
 * single stage and status.
 */
package com.rensavex.property.param

class BusinessListSelectParam(
    var budget: Int,
    var houseType: String,
    var keyword: String,
    var opportunityAllocatedDateFrom: Int,
    var opportunityAllocatedDateTo: Int,
    var opportunityCreateFrom: Int,
    var opportunityCreateTo: Int,
    var sex: Int,
    var stage: Int,
    var status: Int,
    var tab: Int
) : BaseListParam()
