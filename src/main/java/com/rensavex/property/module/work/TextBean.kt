/*
 * Pairs a display name with a key and optional second key; toString returns the name.
 */
package com.rensavex.property.module.work

class TextBean(var name:String,var key:String,var newKey:String? = null) {

    override fun toString(): String {
        return name
    }
}
