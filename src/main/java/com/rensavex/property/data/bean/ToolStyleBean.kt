/*
 * Holds toolbar options: isBack defaults to true, isTransparent to false, and the five strings to
 * null.
 */
package com.rensavex.property.data.bean

data class ToolStyleBean(
    var isBack: Boolean = true,
    val isTransparent:Boolean=false,
    var titleColor:String?=null,
    val right:String?=null,
    val rightColor:String?=null,
    val backgroundColor:String?=null,
    val left:String?=null
)
