/*
 * List parameters fixed to one projectKey at construction, extending BaseListParam.
 */
package com.rensavex.property.param

class TodoWorkParam(val projectKey: String) : BaseListParam()
