/*
 * Holds a list of url strings and a current Int, neither of which may be null.
 */
package com.rensavex.property.data.bean

data class PreviewImageBean(
    val urls: List<String>,
    val current: Int
)
