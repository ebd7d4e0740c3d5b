/*
 * Holds a key/value pair with a mutable selection flag that defaults to false.
 */
package com.rensavex.property.data.bean

data class TagType(var key:String,var value:String,var isSelect:Boolean = false)
