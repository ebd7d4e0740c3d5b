/*
 * Holds one URL string, which defaults to an empty string when none is given.
 */
package com.rensavex.property.data.bean

data class LoadUrlBean(
    val url: String = ""
)
