/*
 * Request parameters for a task list, keyed by menuCode and userId, with an optional title that
 * stays null unless set.
 */
package com.rensavex.property.param

class NewTaskListParam(
    var menuCode: String,
    var userId: String,
    var title: String? = null
) : BaseListParam()
