/*
 * List parameters tied to one projectKey, extending BaseListParam, with projectKey fixed at
 * construction.
 */
package com.rensavex.property.param

class NoticeParam(
    val projectKey: String
) : BaseListParam()
