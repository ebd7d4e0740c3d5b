/*
 * Serializable name and params pair; both are mutable and nullable.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

data class WebHeadRightEvent(
    var name: String?,
    var params: String?
) : Serializable
