/*
 * Pairs a read-only list of URL strings with a type string.
 */
package com.rensavex.property.data.bean

data class SaveImageBean(
    val urlArray: List<String>,
    val type: String
)
