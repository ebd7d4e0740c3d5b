package com.rensavex.property.data.bean

/**
 * One entry of the H5 page's right menu: value is the label shown, and the whole entry goes back to
 * the page when tapped.
 */
data class RightMenuInBean(
    val key: String? = null,
    val value: String = ""
)
