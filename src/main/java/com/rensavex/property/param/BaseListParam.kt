/*
 * Paging base for list requests: defaults to currentPage 1 and pageSize 20.
 */
package com.rensavex.property.param

open class BaseListParam(
    var currentPage: Int = 1,
    var pageSize: Int = 20
)
