/*
 * Wraps a single Long count, num.
 */
package com.rensavex.property.data.bean

data class LiveCountBean(
    val num:Long
)
