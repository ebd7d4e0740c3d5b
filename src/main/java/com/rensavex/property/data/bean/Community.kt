/*
 * Holds only a primary key string, so data-class equality compares that key alone.
 */
package com.rensavex.property.data.bean

data class Community(
    val primaryKey: String
)
