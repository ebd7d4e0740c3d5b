/*
 * Filter criteria for the works list: a name, a creation-time range as Long values and a type
 * list, all nullable and null by default.
 */
package com.rensavex.property.module.works

import com.rensavex.property.param.BaseListParam

class WorksParam(
        var name: String? = null,
        var createTimeStart: Long? = null,
        var createTimeEnd: Long? = null,
        var typeList: List<String>? = null
) : BaseListParam()
