/*
 * Describes a menu entry that may nest children; every field may be null.
 */
package com.rensavex.property.data.bean

data class MenuBean(
    val code: String?,
    val name: String?,
    val icon: String?,
    val menuUrl: String?,
    val groupNumber: Int?,
    var isShow: Boolean? = false,
    val children: List<MenuBean>?
)
