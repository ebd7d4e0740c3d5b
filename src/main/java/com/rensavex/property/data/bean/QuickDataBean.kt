/*
 * Pairs a total count with a mutable list of QuickBean rows.
 */
package com.rensavex.property.data.bean

data class QuickDataBean(
    val total: Int,
    val rows: MutableList<QuickBean>
){
    override fun toString(): String {
        return "QuickDataBean(total=$total, rows=$rows)"
    }
}
