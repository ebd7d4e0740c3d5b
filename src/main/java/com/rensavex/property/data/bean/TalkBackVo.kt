/*
 * Holds a nullable status; content starts null and has a private setter.
 */
package com.rensavex.property.data.bean

class TalkBackVo (
    val status: String?
) {
    var content: String? = null
        private set
}
