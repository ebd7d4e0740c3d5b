/*
 * List request parameters: the project key and the activity type codes to include.
 */
package com.rensavex.property.module.activity

import com.rensavex.property.param.BaseListParam

class ActivityParam(
    val projectKey: String,
    var typeList: List<String>
) : BaseListParam()
