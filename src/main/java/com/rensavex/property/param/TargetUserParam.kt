/*
 * Data class whose equals, hashCode and copy use only projectKey and roleType, leaving out any
 * state inherited from BaseListParam.
 */
package com.rensavex.property.param

data class TargetUserParam(
    val projectKey: String,
    val roleType: Int
) : BaseListParam()
