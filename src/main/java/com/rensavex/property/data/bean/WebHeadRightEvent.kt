package com.rensavex.property.data.bean

/**
 * Both fields are mutable, so hashCode changes if either is reassigned.
 */
data class WebHeadRightEvent(
    var name: String?,
    var params: String?
)
