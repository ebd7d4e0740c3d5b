/*
 * Wraps a mutable list of RightMenuInBean entries under one data field.
 */
package com.rensavex.property.data.bean

data class RightMenuBean(
    val data: MutableList<RightMenuInBean>,
) {
    override fun toString(): String {
        return "RightMenuBean(data=$data)"
    }
}
