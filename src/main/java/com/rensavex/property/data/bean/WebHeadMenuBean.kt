/*
 * Mutable Serializable entry; all fields default to null.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

class WebHeadMenuBean : Serializable {
    var name: String? = null
    var icon: String? = null
    var textColor: String? = null
    /**
     * Entries nest as a tree.
     */
    var children: List<WebHeadMenuBean>? = null
    var event: WebHeadRightEvent? =null
}
